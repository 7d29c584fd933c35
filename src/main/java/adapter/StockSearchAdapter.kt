/*
 * Shows searched US stocks as tappable chips, one per stock, each chip's text view held in a
 * HistoryItemBinding. submit copies the given list before handing it to ListAdapter, which diffs
 * it against the shown list with StockDiffCallback and rebinds changed rows through
 * StockViewHolder. The copy means a caller's list that was changed in place and submitted again is
 * still diffed, since ListAdapter ignores the very list it already holds.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.HistoryItemBinding
import id.co.alrozo.R
import search.SearchStockModel
import util.ViewLookup

/**
 * The US-stock search history: one chip per searched stock, showing its symbol. A tap hands the
 * stock to [listener], read at tap time.
 */
class StockSearchAdapter : ListAdapter<SearchStockModel, RecyclerView.ViewHolder>(StockDiffCallback()) {
    var listener: ((SearchStockModel) -> Unit)? = null

    /** Shows [items] as the history, in the order given. */
    fun submit(items: List<SearchStockModel>) = submitList(items.toList())

    /**
     * There is one view type only; the inflated root must be a LinearLayout containing tvTitle, or
     * creation throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_history_searchlite, parent, false)
        val layout = view as LinearLayout
        val tvTitle = ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))
        return StockViewHolder(HistoryItemBinding(layout, layout, tvTitle))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StockViewHolder).bind(getItem(position))
    }

    inner class StockViewHolder(val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: SearchStockModel) {
            // A stock with no symbol shows an empty chip.
            binding.tvTitle.text = model.symbol.orEmpty()
            // Set again on each bind, so a recycled holder reports the stock now in its row; while
            // listener is null, a tap does nothing.
            binding.root.setOnClickListener { listener?.invoke(model) }
        }
    }

    class StockDiffCallback : DiffUtil.ItemCallback<SearchStockModel>() {
        /**
         * Rows are matched by symbol alone, so two stocks with the same symbol, or both without
         * one, count as the same row; their contents are then compared with equals.
         */
        override fun areItemsTheSame(oldItem: SearchStockModel, newItem: SearchStockModel) = oldItem.symbol == newItem.symbol

        override fun areContentsTheSame(oldItem: SearchStockModel, newItem: SearchStockModel) = oldItem == newItem
    }
}
