/*
 * Shows the date, rupiah change and return percentage for one AssetPerformanceDetail. setData
 * writes the date from the detail's epoch-second timestamp, stores the formatted change in amount
 * and fills the percentage. It then lets setFormattedIdrView pick a sign prefix and color before
 * showAmount writes the amount. showAmount or setLegend store the hideBalance flag, and later
 * setData calls reuse it, so a masked legend stays masked as the selection changes.
 */
package id.co.alrozo.feature.fund.portfolio.ui.charts.barchart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.portfolio.bindings.PortfolioSummaryBinding
import util.resolveThemeColor
import util.setPercentageText
import app.util.SharedHelpers
import id.co.alrozo.R
import portfolio3.AssetPerformanceDetail
import dates.DateFormatter
import java.util.Date
import id.co.alrozo.portfolio.R as PortfolioR

class CustomBarLegend : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, initialValue)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        val inflated = LayoutInflater.from(context)
            .inflate(PortfolioR.layout.custom_bar_legend, this, false)
        addView(inflated)
        val rootView = inflated as ConstraintLayout

        val _tvBarChartDate = inflated.findViewById<TextView>(PortfolioR.id.tvBarChartDate)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(PortfolioR.id.tvBarChartDate)}")
        val _tvMovement = inflated.findViewById<TextView>(PortfolioR.id.tvMovement)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(PortfolioR.id.tvMovement)}")
        val _tvMovementLabel = inflated.findViewById<TextView>(PortfolioR.id.tvMovementLabel)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(PortfolioR.id.tvMovementLabel)}")
        val _tvPercentage = inflated.findViewById<TextView>(PortfolioR.id.tvPercentage)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(PortfolioR.id.tvPercentage)}")
        val _tvPercentageLabel = inflated.findViewById<TextView>(PortfolioR.id.tvPercentageLabel)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(PortfolioR.id.tvPercentageLabel)}")
        binding = PortfolioSummaryBinding(rootView, _tvBarChartDate, _tvMovement, _tvPercentage)

    }

    /**
     * This property is assigned in the secondary constructor body. Kotlin runs property
     * initializers, such as amount's, before that body, so declaring it below the constructor
     * works.
     */
    private val binding: PortfolioSummaryBinding
    /**
     * Stays "0" until setData stores a formatted change, so calling showAmount first displays that
     * value.
     */
    private var amount: String = "0"
    private var hideBalance = false

    /** [showAmount] under the name the balance toggle calls it by. */
    fun setLegend(startCharacterValue: String, hideBalance: Boolean) = showAmount(startCharacterValue, hideBalance)

    /**
     * Rewrites secondText from the stored amount on every call. With prefix "+" and hideBalance
     * false, amount_idr is filled with "+" followed by amount. With hideBalance true, the
     * placeholder replaces both prefix and amount.
     */
    fun showAmount(startCharacterValue: String, hideBalance: Boolean) {
        this.hideBalance = hideBalance
        if(this.hideBalance){
            binding.secondText.text = resources.getString(
                PortfolioR.string.amount_idr,
               resources.getString(R.string.default_hide_balance)
            )
        }else{
            binding.secondText.text = resources.getString(
                PortfolioR.string.amount_idr,
                startCharacterValue + amount
            )
        }
    }
    /**
     * The prefix and color come from the sign of the raw change. Above zero gets "+" and green,
     * below zero gets no prefix and red, and exactly zero gets no prefix and the
     * walletColorIconSearch color. The color is applied even while the amount is masked.
     */
    private fun setFormattedIdrView(value: Double) {
        when {
            value < 0 -> {
                showAmount("", hideBalance)
                binding.secondText.setTextColor (resolveThemeColor(R.attr.walletColorPercentageRed, context))
            }

            value > 0 -> {
                showAmount("+", hideBalance)

                binding.secondText.setTextColor(
                    resolveThemeColor(R.attr.walletColorPercentageGreen, context)
                )
            }

            else -> {
                showAmount("", hideBalance)
                binding.secondText.setTextColor (resolveThemeColor(R.attr.walletColorIconSearch, context))
            }
        }
    }
    fun setData(value: AssetPerformanceDetail?) {
        // With no detail, only the date is refreshed, to today; amount, percentage and color keep
        // their previous values.
        if (value == null) {
            binding.firstText.text = DateFormatter.format("dd MMM yyyy", Date(System.currentTimeMillis()))
        } else {
            amount = SharedHelpers.formatRupiah(value.change, null)
            // Timestamps are epoch seconds, so they are multiplied by 1000 for Date; a null
            // timestamp becomes the epoch itself.
            val change = (value.timestamp?.toLong() ?: 0L) * 1000
            binding.firstText.text = DateFormatter.format("dd MMM yyyy", Date(change))
            setPercentageText(value.pnlPercent.toDouble(), binding.thirdText)
            setFormattedIdrView(value.change.toDouble())
        }
    }
    companion object {
        const val initialValue = 0
    }
}
