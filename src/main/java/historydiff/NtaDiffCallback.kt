package historydiff

import androidx.recyclerview.widget.DiffUtil
import app.model2.HistoryNtaItem

/** Diffs the US-stock NTA history rows: the same activity id is the same row; equal data is unchanged. */
class NtaDiffCallback : DiffUtil.ItemCallback<HistoryNtaItem>() {
    override fun areItemsTheSame(oldItem: HistoryNtaItem, newItem: HistoryNtaItem): Boolean =
        oldItem.activityId == newItem.activityId

    override fun areContentsTheSame(oldItem: HistoryNtaItem, newItem: HistoryNtaItem): Boolean =
        oldItem == newItem
}
