/*
 * Shows market pairs in a RecyclerView, each row built from a PairItemBinding and filled from one
 * MarketResponse2. ListAdapter diffs each submitted list with MarketPairDiffCallback, and
 * onBindViewHolder writes the name, formatted price, base currency and percentage change into the
 * row. Tapping a row hands that row's market to listener.
 */
package search.lite.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.dialog3.FormatUtils
import app.listener4.ResultCallback

import databinding.PairItemBinding

import market.MarketResponse2

import percent.showPercentChange as setPercentageText

class MarketPairsAdapter : ListAdapter<MarketResponse2, RecyclerView.ViewHolder>(MarketPairDiffCallback()) {

    /**
     * Receives the tapped market; while it is null, taps do nothing.
     */
    var listener: ResultCallback<MarketResponse2?>? = null

    val allPairs = arrayListOf<MarketResponse2>()

    val visiblePairs = arrayListOf<MarketResponse2>()

    val otherPairs = arrayListOf<MarketResponse2>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = PairItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MarketPairViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates MarketPairViewHolder.
        val holder = holder as MarketPairViewHolder
        val market = getItem(position)

        with(holder.binding) {
            tvDisplayName.text = FormatUtils.capitalizeWords(market.displayName)
            tvPairName.text = app.util.SharedHelpers.formatPriceToScale(
                market.lastPrice,
                market.id,
                market.priceRound.toInt(),
                market.idrSubpricingEnable
            )
            // Keeps the text before the first slash, so a desc of "ABC/XYZ" shows "ABC".
            tvBaseCurrency.text = market.desc.removeRange(market.desc.indexOf("/"), market.desc.length)
            // Calls the Context extension showPercentChange, imported as setPercentageText, with
            // the percentage view and the market's change value.
            holder.itemView.context.setPercentageText(tvMarketPairPercentageChange, market.changePercent)
            holder.itemView.setOnClickListener {
                listener?.onResult(market)
            }
            ivNds.visibility = if (market.nonDeliverable) View.VISIBLE else View.GONE
        }

    }

    /**
     * Both checks use full equality, so a market with any changed field counts as a different
     * item, and its row is removed and inserted rather than rebound in place.
     */
    class MarketPairDiffCallback : DiffUtil.ItemCallback<MarketResponse2>() {
        override fun areItemsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
            return (
                    oldItem == newItem
                    )
        }

        override fun areContentsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
            return oldItem == newItem
        }

    }

    inner class MarketPairViewHolder(val binding: PairItemBinding): RecyclerView.ViewHolder(binding.root)
}
