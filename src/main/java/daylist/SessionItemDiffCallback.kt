/*
 * Tells ListAdapter's DiffUtil how to match day rows: an equal index means the same row, and
 * equals decides whether that row must be redrawn.
 */
package daylist

import androidx.recyclerview.widget.DiffUtil
import portfolio3.PortfolioPeriodShare

class SessionItemDiffCallback : DiffUtil.ItemCallback<PortfolioPeriodShare>() {
    override fun areItemsTheSame(oldItem: PortfolioPeriodShare, newItem: PortfolioPeriodShare): Boolean {
        return oldItem.index == newItem.index
    }

    override fun areContentsTheSame(oldItem: PortfolioPeriodShare, newItem: PortfolioPeriodShare): Boolean {
        return oldItem == newItem
    }
}
