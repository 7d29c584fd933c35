/*
 * Builds and fills rows of ZendaTixV2 entries. onCreateViewHolder checks the item_market_fee_lite
 * layout and wraps it in a binding. onBindViewHolder writes the title, the description and the two
 * taker fees, and LiteFeeMarketDiffCallback lets ListAdapter skip unchanged rows. Fee strings are
 * fractions turned into percent text without a fixed number of decimals.
 */
package zendatix

import ui.binding.ItemZendaTixLiteBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.account.R
import app.settings2.ZendaTixV2
import app.util.ViewFinder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Row adapter for ZendaTixV2 entries, each showing one buy and one sell taker fee.
 */
class LiteFeeMarketAdapter : ListAdapter<ZendaTixV2, RecyclerView.ViewHolder>(
        LiteFeeMarketDiffCallback()
) {
    inner class LiteFeeViewHolder(
            val binding: ItemZendaTixLiteBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_market_fee_lite, parent, false)
        val layout = view as ConstraintLayout
        fun missingView(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        /**
         * The labels and the guideline are only checked for presence; the binding keeps just the
         * two fee views, subtitle, title and separator.
         */
        ViewFinder.findChildViewById(R.id.glSeparator, view) as Guideline? ?: missingView(R.id.glSeparator)
        val tvBuyFee = ViewFinder.findChildViewById(R.id.tvBuyFee, view) as TextView?
                ?: missingView(R.id.tvBuyFee)
        ViewFinder.findChildViewById(R.id.tvColonBuyLabel, view) as TextView? ?: missingView(R.id.tvColonBuyLabel)
        ViewFinder.findChildViewById(R.id.tvColonSellLabel, view) as TextView? ?: missingView(R.id.tvColonSellLabel)
        val tvSellFee = ViewFinder.findChildViewById(R.id.tvSellFee, view) as TextView?
                ?: missingView(R.id.tvSellFee)
        val tvSubtitle = ViewFinder.findChildViewById(R.id.tvSubtitle, view) as TextView?
                ?: missingView(R.id.tvSubtitle)
        val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                ?: missingView(R.id.tvTitle)
        ViewFinder.findChildViewById(R.id.tvTitleBuy, view) as TextView? ?: missingView(R.id.tvTitleBuy)
        ViewFinder.findChildViewById(R.id.tvTitleSell, view) as TextView? ?: missingView(R.id.tvTitleSell)
        val vSeparator = ViewFinder.findChildViewById(R.id.vSeparator, view) as View?
                ?: missingView(R.id.vSeparator)
        val binding = ItemZendaTixLiteBinding(layout, tvBuyFee, tvSellFee, tvSubtitle, tvTitle, vSeparator)
        return LiteFeeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as LiteFeeViewHolder

        val item = getItem(position)
        // The separator is hidden for every row that shares the last item's title, not only the
        // final position.
        val isNotLastItem = item.title != currentList.last().title

        vh.binding.apply {
            tvTitle.text = item.title
            tvSubtitle.text = item.desc


            // A null fee shows as an empty string rather than null.
            tvBuyFee.text = item.takerBuy?.formatFeePercent().orEmpty()

            tvSellFee.text = item.takerSell?.formatFeePercent().orEmpty()

            vSeparator.visibility = if (isNotLastItem) View.VISIBLE else View.GONE
        }
    }

    class LiteFeeMarketDiffCallback : DiffUtil.ItemCallback<ZendaTixV2>() {
        override fun areItemsTheSame(
                oldItem: ZendaTixV2,
                newItem: ZendaTixV2
        ): Boolean = oldItem == newItem

        /**
         * Contents count as the same when title, desc, makerBuy and makerSell match.
         */
        override fun areContentsTheSame(
                oldItem: ZendaTixV2,
                newItem: ZendaTixV2
        ): Boolean = oldItem.title == newItem.title
                && oldItem.makerBuy == newItem.makerBuy
                && oldItem.makerSell == newItem.makerSell
                && oldItem.desc == newItem.desc
    }

    companion object {

        /**
         * Unparsable text becomes 0.0 instead of throwing. BigDecimal(double) carries the double's
         * exact binary value, so rounding to ten places with HALF_UP removes the noise,
         * stripTrailingZeros drops padding and toPlainString avoids exponent notation. Example:
         * "0.001" gives the double 0.1, exactly 0.1000000000000000055..., which rounds to
         * 0.1000000000, is stripped to 0.1 and is shown as "0.1%".
         */
        private fun String.formatFeePercent(): String {
            val pct = toDoubleOrNull() ?: 0.0

            return BigDecimal(pct * 100)
                    .setScale(10, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString() + "%"
        }

    }
}
