/*
 * Lists ZendaTix fee entries, one row each with a title and four percentages: maker and taker fees
 * for buying and selling. ListAdapter diffs each submitted list with FeeMarketDiffCallback. It
 * calls onCreateViewHolder to build a checked binding and onBindViewHolder to fill it. Fees arrive
 * as strings holding fractions and are shown as percentages with two decimals.
 */
package zendatix

import ui.binding.ItemZendaTixBinding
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
import app.settings2.ZendaTix
import app.util.ViewFinder
import java.util.Locale

class FeeMarketAdapter : ListAdapter<ZendaTix, RecyclerView.ViewHolder>(
    FeeMarketDiffCallback()
) {



    inner class FeeViewHolder(
       val binding: ItemZendaTixBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every view in item_market_fee is looked up, including the labels, the section titles and the
     * guideline that the binding does not keep, so a layout missing any of them fails here with
     * its resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_market_fee, parent, false)
        val layout = view as ConstraintLayout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        ViewFinder.findChildViewById(R.id.glSeparator, view) as Guideline? ?: missingView(R.id.glSeparator)
        ViewFinder.findChildViewById(R.id.tvBuyMakerLabel, view) as TextView? ?: missingView(R.id.tvBuyMakerLabel)
        val tvBuyMakerValue = ViewFinder.findChildViewById(R.id.tvBuyMakerValue, view) as TextView?
            ?: missingView(R.id.tvBuyMakerValue)
        ViewFinder.findChildViewById(R.id.tvBuyTakerLabel, view) as TextView? ?: missingView(R.id.tvBuyTakerLabel)
        val tvBuyTakerValue = ViewFinder.findChildViewById(R.id.tvBuyTakerValue, view) as TextView?
            ?: missingView(R.id.tvBuyTakerValue)
        ViewFinder.findChildViewById(R.id.tvSellMakerLabel, view) as TextView? ?: missingView(R.id.tvSellMakerLabel)
        val tvSellMakerValue = ViewFinder.findChildViewById(R.id.tvSellMakerValue, view) as TextView?
            ?: missingView(R.id.tvSellMakerValue)
        ViewFinder.findChildViewById(R.id.tvSellTakerLabel, view) as TextView? ?: missingView(R.id.tvSellTakerLabel)
        val tvSellTakerValue = ViewFinder.findChildViewById(R.id.tvSellTakerValue, view) as TextView?
            ?: missingView(R.id.tvSellTakerValue)
        val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
            ?: missingView(R.id.tvTitle)
        ViewFinder.findChildViewById(R.id.tvTitleBuy, view) as TextView? ?: missingView(R.id.tvTitleBuy)
        ViewFinder.findChildViewById(R.id.tvTitleSell, view) as TextView? ?: missingView(R.id.tvTitleSell)
        val vSeparator = ViewFinder.findChildViewById(R.id.vSeparator, view) as View?
            ?: missingView(R.id.vSeparator)
        val binding = ItemZendaTixBinding(
            layout, tvBuyMakerValue, tvBuyTakerValue, tvSellMakerValue, tvSellTakerValue, tvTitle, vSeparator
        )
        return FeeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as FeeViewHolder
        val item = getItem(position)

        // The separator is hidden for any row whose title equals the last item's title, not only
        // the final position; with titles A, B, A, rows 0 and 2 both lose it.
        val isNotLastItem = item.title != currentList.last().title

        vh.binding.apply {
            tvTitle.text = item.title
            // A null fee sets the text to null, which a TextView shows as empty.
            tvBuyMakerValue.text = item.makerFeeBuy?.formatPercent()
            tvBuyTakerValue.text = item.takerFeeBuy?.formatPercent()
            tvSellMakerValue.text = item.makerFeeSell?.formatPercent()
            tvSellTakerValue.text = item.takerFeeSell?.formatPercent()

            vSeparator.visibility = if(isNotLastItem) View.VISIBLE else View.GONE

        }
    }



    class FeeMarketDiffCallback : DiffUtil.ItemCallback<ZendaTix>() {

        /**
         * Items match only when fully equal, while contents compare the title and the four fee
         * fields.
         */
        override fun areItemsTheSame(
            oldItem: ZendaTix,
            newItem: ZendaTix,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ZendaTix,
            newItem: ZendaTix,
        ): Boolean = oldItem.title == newItem.title
                && oldItem.makerFeeBuy == newItem.makerFeeBuy
                && oldItem.takerFeeBuy == newItem.takerFeeBuy
                && oldItem.makerFeeSell == newItem.makerFeeSell
                && oldItem.takerFeeSell == newItem.takerFeeSell
    }

    companion object {

        /**
         * Throws NumberFormatException for text that is not a number. The first format uses the
         * default locale, which may give a comma decimal separator, so commas are replaced
         * afterwards, and %% becomes a literal percent sign. Example: "0.0015" gives 0.15, then
         * "0.15%"; in a comma locale "0,15%" becomes "0.15%".
         */
        private fun String.formatPercent(): String {

            val value = toDouble() * 100

            val formatted = String.format("%.2f", value)

            return  String.format(Locale.US, "$formatted%%").replace(",", ".")
        }
    }

}
