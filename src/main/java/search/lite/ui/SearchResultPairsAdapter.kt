/*
 * Shows search results for market pairs and holds the source lists that searchCoin filters before
 * it submits matches. The row whose id equals query gets a header above it, the base currency is
 * drawn smaller from its slash onward, and the change percentage is colored by its sign. Tapping a
 * row passes its market to emptyListener.onLoading, while searchCoin calls onCancel on the same
 * listener when nothing matches.
 */
package search.lite.ui

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import id.co.alrozo.search_lite.R

import app.listener4.LoadListener

import databinding.PairItemBinding

import market.MarketResponse2

class SearchResultPairsAdapter : ListAdapter<MarketResponse2, RecyclerView.ViewHolder>(PairDiffCallback()) {

    /**
     * Id of the first row that came from the second searched list; searchCoin clears it and then
     * sets it on each search.
     */
    var query = ""

    /**
     * searchCoin filters pinnedPairs and pinnedSearchPairs when isPinned is set, and pairs and
     * searchPairs otherwise; it restores pairs for an empty query.
     */
    var pairs: ArrayList<MarketResponse2> = ArrayList()
    var searchPairs: ArrayList<MarketResponse2> = ArrayList()
    var pinnedPairs: ArrayList<MarketResponse2> = ArrayList()
    var pinnedSearchPairs: ArrayList<MarketResponse2> = ArrayList()

    var emptyListener: LoadListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = PairItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PairViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PairViewHolder).bind(getItem(position))
    }


    inner class PairViewHolder(val binding: PairItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(model: MarketResponse2) {
            model?.let { m->
                if (m.id == query) {
                    // API 24 and up take the FROM_HTML_MODE_LEGACY flag; older versions only have
                    // the one-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        binding.tvUsdtHeader.text = Html.fromHtml(binding.root.context.resources.getString(R.string.usdt_header), Html.FROM_HTML_MODE_LEGACY)
                    }else{
                        binding.tvUsdtHeader.text = Html.fromHtml(binding.root.context.resources.getString(R.string.usdt_header))
                    }

                    binding.layoutUsdtHeader.visibility = View.VISIBLE
                }
                else {
                    binding.layoutUsdtHeader.visibility = View.GONE
                }
                binding.tvPairName.text = app.util.SharedHelpers.formatPrice(m.lastPrice, m.id, true)
                var baseCurrency = m.desc
                val spannableString = SpannableString(baseCurrency)
                // For "ABC/XYZ" the span covers "/XYZ", which is drawn at 0.7 of the text size
                // while "ABC" keeps full size.
                val startIndex = baseCurrency.indexOf("/") // Get the starting index dynamically
                val endIndex =  baseCurrency.length
                val dynamicSizeSpan = RelativeSizeSpan(0.7f)
                spannableString.setSpan(
                    dynamicSizeSpan,
                    startIndex,
                    endIndex,
                    0
                )
                binding.tvBaseCurrency.text = spannableString
                binding.tvDisplayName.text = m.displayName
                // The sign picks the color: green above zero, gray at exactly zero, red below
                // zero. The text is the Double's own string, so a change of 2 shows as "2.0".
                val percentage = m.changePercent.toDouble()
                if (percentage > 0) {
                    bindPercentage(binding, id.co.alrozo.R.color.green, percentage.toString(), itemView.context)
                } else if (percentage == 0.0){
                    bindPercentage(binding, id.co.alrozo.R.color.gray_text_percent, percentage.toString(), itemView.context)
                } else{
                    bindPercentage(binding, id.co.alrozo.R.color.red, percentage.toString(), itemView.context)
                }
                itemView.setOnClickListener {
                    emptyListener?.onLoading(m)
                }
                binding.ivNds.visibility = if (m.nonDeliverable) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Fills the change text through the percentage string resource and resolves the color resource
     * against the given context.
     */
    private fun bindPercentage(itemPairBinding: PairItemBinding, color: Int, value: String, context: Context) {
        itemPairBinding.tvMarketPairPercentageChange.text = context.resources.getString(R.string.percentage, value)
        itemPairBinding.tvMarketPairPercentageChange.setTextColor(ContextCompat.getColor(context, color))
    }


    /**
     * Items match on id and lastPrice, so a new price makes DiffUtil replace the row as a new
     * item; for matching items, full equality decides whether the row rebinds.
     */
    class PairDiffCallback : DiffUtil.ItemCallback<MarketResponse2>() {
        override fun areItemsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
            return (oldItem.id == newItem.id &&
                    oldItem.lastPrice == newItem.lastPrice)
        }

        override fun areContentsTheSame(oldItem: MarketResponse2, newItem: MarketResponse2): Boolean {
            return oldItem == newItem
        }

    }
}
