package historydiff

import androidx.recyclerview.widget.DiffUtil
import app.model2.HistoryTradeItem

/** Diffs the US-stock order history rows: the same order id is the same row; equal data is unchanged. */
class StockDiffCallback : DiffUtil.ItemCallback<HistoryTradeItem>() {
    override fun areItemsTheSame(oldItem: HistoryTradeItem, newItem: HistoryTradeItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: HistoryTradeItem, newItem: HistoryTradeItem): Boolean =
        oldItem == newItem
}
