/*
 * Displays search results as market-pair rows and holds the three lists the search code works on.
 * pairs is the full set that ClearAndFillLists loads. favoritePairs is the set a favourites-only
 * search reads. allPairs is the filtered result that SearchPairsCoroutine fills and submits. Rows
 * colour the percentage change by its sign and pass taps to the ResultsStateListener, which
 * SearchPairsCoroutine also calls when a search finds nothing.
 */
package app.click

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MarketPairItemBinding
import market.MarketResponse2
import app.util.SharedHelpers
import id.co.alrozo.R
import search.market.results.ResultsStateListener

class SearchResultPairsAdapter(val onItemSelectedListener: ResultsStateListener) :
    ListAdapter<MarketResponse2, SearchResultPairsAdapter.PairViewHolder>(
        PairDiffCallback()
    ) {

    val allPairs = arrayListOf<MarketResponse2>()
    val pairs = arrayListOf<MarketResponse2>()
    val favoritePairs = arrayListOf<MarketResponse2>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairViewHolder {
        val binding = MarketPairItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return PairViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PairViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onItemSelectedListener)
    }

    class PairViewHolder(private val binding: MarketPairItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }

        fun bind(item: MarketResponse2, onItemSelectedListener: ResultsStateListener) {
            val spannableString = SpannableString(item.desc)
            // The span runs from the "/" to the end, so in "ETH/USDT" the part "/USDT" is drawn at
            // 0.7 times the normal size.
            spannableString.setSpan(
                RelativeSizeSpan(
                    0.7.toFloat()
                ),
                item.desc.indexOf("/"),
                item.desc.length,
                0
            )
            binding.tvPairName.text = spannableString
            binding.tvDisplayName.text = item.displayName
            val chgPercent = item.changePercent.toDouble()
            // The sign picks the colour: 1.5 gives green, 0.0 gives gray and -2.0 gives red.
            when {
                chgPercent > 0 -> {
                    bindPercentage(
                        binding,
                        R.color.green, chgPercent.toString(), itemView.context
                    )
                }

                // On a non-null Double, -0.0 compares equal to 0.0, so a negative zero is shown in
                // gray rather than red.
                chgPercent == 0.0 -> {
                    bindPercentage(
                        binding, R.color.gray_text_percent, chgPercent.toString(), itemView.context
                    )
                }

                else -> {
                    bindPercentage(
                        binding, R.color.red, chgPercent.toString(), itemView.context
                    )
                }
            }

            binding.tvLastPrice.text = SharedHelpers.formatPrice(
                item.lastPrice, item.id,
                true
            )


            // A tap hands the bound item to the listener's onError; this holder keeps no other
            // click handling.
            itemView.setOnClickListener {
                onItemSelectedListener.onError(item)
            }


            // Both branches are set because recycled holders would otherwise keep the icon from an
            // earlier pair.
            binding.ivNds.visibility = if (item.nonDeliverable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    companion object {
        private fun bindPercentage(
            binding: MarketPairItemBinding, resColor: Int, value: String, context: Context
        ) {
            // The value is written as the Double's string plus " %", so 2.0 shows as "2.0 %".
            binding.tvMarketPairPercentageChange.text = "$value %"
            binding.tvMarketPairPercentageChange.setTextColor(
                ContextCompat.getColor(
                    context, resColor
                )
            )
        }

    }

    class PairDiffCallback : DiffUtil.ItemCallback<MarketResponse2>() {
        override fun areItemsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
            // Same id with a new lastPrice counts as a different item: a pair moving from 100 to
            // 101 is removed and inserted rather than rebound in place.
            return oldItem.id == newItem.id && oldItem.lastPrice == newItem.lastPrice
        }

        override fun areContentsTheSame(
            oldItem: MarketResponse2,
            newItem: MarketResponse2
        ): Boolean {
            // Items that pass the check above are compared in full, so any other changed field
            // triggers a rebind of that row.
            return oldItem == newItem
        }
    }
}
