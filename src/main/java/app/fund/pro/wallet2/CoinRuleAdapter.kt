/*
 * Shows deposit rules in a RecyclerView, one text row per DepositRules entry. onCreateViewHolder
 * inflates the row and wraps its text view in a binding, failing at once if that view is missing.
 * onBindViewHolder sets the message and switches the text color between a highlight red and the
 * row's original colors.
 */
package fund.pro.wallet2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.wallet.DepositRules
import id.co.alrozo.R
import id.co.alrozo.fund_pro.R as FundProR
import app.fund.views.LinearLayoutTextBinding
import app.util.ViewFinder

class CoinRuleAdapter(
    val items: List<DepositRules>?
) : RecyclerView.Adapter<CoinRuleAdapter.CoinRuleViewHolder>() {

    inner class CoinRuleViewHolder(
        val binding: LinearLayoutTextBinding
    ) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Saved once when the holder is created, so a recycled row that was shown in red can get
         * its starting colors back.
         */
        val defaultTextColors = binding.text.textColors
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CoinRuleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                FundProR.layout.item_coin_deposit_pro_rule,
                parent,
                false
            )
        val text = ViewFinder.findById(FundProR.id.tvCoinRule, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(FundProR.id.tvCoinRule)
            )
        val binding = LinearLayoutTextBinding(view as LinearLayout, text)
        return CoinRuleViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CoinRuleViewHolder,
        position: Int
    ) {
        // getItemCount is 0 when items is null, so no position is bound in that case.
        val item = items!![position]
        holder.binding.text.text = item.message
        // highlight is nullable; null counts as not highlighted and takes the else branch.
        if (item.highlight == true) {
            val context = holder.itemView.context
            holder.binding.text.setTextColor(
                ContextCompat.getColor(context, R.color.red_bright))
        } else {
            holder.binding.text.setTextColor(holder.defaultTextColors)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
