/*
 * DiffUtil callback for history transactions: identity needs both id and historyType to match, so
 * equal ids of different types stay separate rows, and equals decides content changes.
 */
package app.list.diff

import androidx.recyclerview.widget.DiffUtil
import app.history4.HistoryTransaction

class IdAndTypeDiffCallback : DiffUtil.ItemCallback<HistoryTransaction>() {

    override fun areItemsTheSame(oldItem: HistoryTransaction, newItem: HistoryTransaction): Boolean {
        return oldItem.id == newItem.id && oldItem.historyType == newItem.historyType
    }

    override fun areContentsTheSame(oldItem: HistoryTransaction, newItem: HistoryTransaction): Boolean {
        return oldItem == newItem
    }
}
