/*
 * Lets a list diff match history entries. Two entries are the same row when both id and
 * transactionId match, and unchanged when equals says so.
 */
package app.quickbuy.history2

import androidx.recyclerview.widget.DiffUtil
import quickbuy2.HistoryListQuickBuyResponse

class ListItemDiffCallback : DiffUtil.ItemCallback<HistoryListQuickBuyResponse>() {
    override fun areItemsTheSame(
        oldItem: HistoryListQuickBuyResponse,
        newItem: HistoryListQuickBuyResponse
    ) = oldItem.id == newItem.id && oldItem.transactionId == newItem.transactionId

    override fun areContentsTheSame(
        oldItem: HistoryListQuickBuyResponse,
        newItem: HistoryListQuickBuyResponse
    ) = oldItem == newItem

}
