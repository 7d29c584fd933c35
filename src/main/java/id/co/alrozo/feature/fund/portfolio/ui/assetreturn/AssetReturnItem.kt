/*
 * Shows one asset's title, return percentage and rupiah change, and can mask the amount. bindData
 * formats the change into amount, fills the title and percentage, renders the amount and installs
 * a tooltip click listener. updateAmount, also reachable as render, writes either amount or the
 * hide-balance placeholder according to hideBalance, which isHidden reads and writes directly.
 */
package id.co.alrozo.feature.fund.portfolio.ui.assetreturn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import bindings.AssetReturnPortfolioBinding
import app.portfolio.ui.TooltipClickListener
import util.setPercentageText
import app.util.SharedHelpers
import id.co.alrozo.portfolio.R
import portfolio3.AssetReturnDetail
import id.co.alrozo.R as AlrozoR

class AssetReturnItem @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyle: Int = initialValue
                                                 ) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Changing this flag, directly or through isHidden, does not redraw the card; updateAmount or
     * render must be called afterwards.
     */
    var hideBalance: Boolean = false
    /**
     * Shown as the amount until bindData replaces it with the formatted change.
     */
    private var amount: String = "0"
    private val binding: AssetReturnPortfolioBinding
    companion object {
        const val initialValue = 0
    }
    init {
        val inflated = LayoutInflater.from(context).inflate(R.layout.item_asset_return_portfolio, this, false)
        addView(inflated)
        val rootView = inflated as ConstraintLayout
        val _tvPercentage = inflated.findViewById<TextView>(R.id.tvPercentage)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.tvPercentage)}")
        val _tvTitle = inflated.findViewById<TextView>(R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.tvTitle)}")
        val _tvValueIdr = inflated.findViewById<TextView>(R.id.tvValueIdr)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.tvValueIdr)}")
        binding = AssetReturnPortfolioBinding(rootView, rootView, _tvPercentage, _tvTitle, _tvValueIdr)

    }

    /** [hideBalance] and [updateAmount] under the names the balance toggle uses. */
    var isHidden: Boolean
        get() = hideBalance
        set(value) { hideBalance = value }

    fun render() = updateAmount()

    fun updateAmount(){
        // When hidden, the placeholder goes through the same amount_idr format as a real amount,
        // so only the figure itself is masked.
        if(hideBalance) {
            binding.valueIdr.text = resources.getString(
                R.string.amount_idr,
                resources.getString(AlrozoR.string.default_hide_balance)
            )
        }else{
            binding.valueIdr.text = resources.getString(
                R.string.amount_idr,
                amount
            )
        }
    }
    fun bindData(data: AssetReturnDetail, fragmentManager: FragmentManager) {
        // Stored before updateAmount runs below, so the first render already shows this detail's
        // amount, or the placeholder if hideBalance is set.
        amount = SharedHelpers.formatRupiah(data.change, null)
        binding.title.text = data.title
        setPercentageText(data.pnlPercent.toDouble(), binding.tvPercentage)
        updateAmount()

        // A new listener replaces any earlier one, so rebinding the card points taps at the new
        // detail.
        binding.item.setOnClickListener(TooltipClickListener(1, data, fragmentManager))
    }
}
