/*
 * Shows market pairs in a RecyclerView list. Each row shows the pair description with its quote
 * part shrunk, a formatted display name, the percentage change, the last price scaled to the
 * pair's precision and a non-deliverable marker. ListAdapter holds the rows on screen. The
 * allPairs and favoritePairs lists are kept beside it and filled by callers;
 * RefreshMarketPairsLambda refills both and then submits a snapshot of allPairs. Row taps go to
 * onItemClickListener.
 */
package app.click

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MarketPairItemBinding
import app.format.formatPairName
import market.MarketResponse2
import app.ui.bindPercentageChange
import app.util.SharedHelpers
import callbacks3.ErrorCallback as OnItemClickListener

class MarketPairsAdapter :
    ListAdapter<MarketResponse2, MarketPairsAdapter.MarketPairViewHolder>(
        MarketPairDiffCallback()
    ) {

    /**
     * Each click lambda reads this field when the tap happens, so it can be set after rows are
     * bound; while it is null, taps do nothing.
     */
    @JvmField var onItemClickListener: OnItemClickListener<MarketResponse2>? = null
    val allPairs = arrayListOf<MarketResponse2>()
    val favoritePairs = arrayListOf<MarketResponse2>()
    private val otherPairs = arrayListOf<MarketResponse2>()

    /**
     * While the search list reloads, only the favourite pairs (what a favourites-only search reads)
     * are refreshed from the cached markets; the rows on screen stay as they are.
     */
    fun updateFavorites(list: MutableList<MarketResponse2>) {
        favoritePairs.clear()
        favoritePairs.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketPairViewHolder {
        val binding = MarketPairItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return MarketPairViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MarketPairViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class MarketPairViewHolder(val binding: MarketPairItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MarketResponse2) {
            // Shrinks the quote part of the pair name, starting at the "/"
            val spannableString = SpannableString(item.desc)
            // For a desc of "BTC/IDR", indexOf gives 3, so the span covers indexes 3 to 7 and
            // "/IDR" is drawn at 70% size.
            spannableString.setSpan(
                RelativeSizeSpan(0.7f),
                item.desc.indexOf("/"),
                item.desc.length,
                0
            )
            binding.tvPairName.text = spannableString
            binding.tvDisplayName.text = formatPairName(item.displayName)
            bindPercentageChange(
                itemView.context,
                binding.tvMarketPairPercentageChange,
                item.changePercent
            )
            // The scale helper gets tradePrecision converted to Int together with priceScale.
            binding.tvLastPrice.text = SharedHelpers.formatPriceToScale(
                item.lastPrice, item.id,
                item.tradePrecision.toInt(), item.priceScale
            )

            itemView.setOnClickListener {
                onItemClickListener?.onError(item)
            }

            // Both branches are set because holders are recycled; otherwise a reused row could
            // keep the icon of an earlier non-deliverable pair.
            binding.ivNds.visibility = if (item.nonDeliverable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    class MarketPairDiffCallback : DiffUtil.ItemCallback<MarketResponse2>() {
        override fun areItemsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
            // Identity and contents both use equality, so an item whose fields change never counts
            // as the same item, and DiffUtil treats it as a removal plus an insertion.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MarketResponse2,
            newItem: MarketResponse2
        ): Boolean {
            return oldItem == newItem
        }
    }
}
