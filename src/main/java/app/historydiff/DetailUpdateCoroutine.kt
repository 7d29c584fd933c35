package app.historydiff

import androidx.recyclerview.widget.DiffUtil
import app.model2.HistoryConversionItem

/** Diffs conversion-history rows: the same row by its conversion id, the same content by equality. */
class DetailUpdateCoroutine : DiffUtil.ItemCallback<HistoryConversionItem>() {
    override fun areItemsTheSame(oldItem: HistoryConversionItem, newItem: HistoryConversionItem): Boolean =
        oldItem.internalConversionId == newItem.internalConversionId

    override fun areContentsTheSame(oldItem: HistoryConversionItem, newItem: HistoryConversionItem): Boolean =
        oldItem == newItem
}
