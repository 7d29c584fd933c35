/*
 * Lets ListAdapter diff HistoryTransaction lists: rows count as the same only when both id and
 * smsFee match, and are redrawn when the whole item differs.
 */
package app.wallet.history

import androidx.recyclerview.widget.DiffUtil
import app.wallet.HistoryTransaction

class FundDiffCallback : DiffUtil.ItemCallback<HistoryTransaction>() {
    override fun areItemsTheSame(oldItem: HistoryTransaction, newItem: HistoryTransaction): Boolean {
        return oldItem.id == newItem.id && oldItem.smsFee == newItem.smsFee
    }

    override fun areContentsTheSame(oldItem: HistoryTransaction, newItem: HistoryTransaction): Boolean = oldItem == newItem
}
