/*
 * Stacks history rows vertically, turning each model in a list into either a separator view or a
 * detail view filled with that model, in list order.
 */
package id.co.alrozo.usstock.history.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import history2.HistoryDetailModel
import r60.HistoryDetailView
import r60.HistorySeparatorView

open class CustomHistoryDetailComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Children are only appended, never removed, so calling this twice shows both lists one after
     * the other, and an empty list adds nothing.
     */
    fun setHistoryData(listHistoryDetailItem: List<HistoryDetailModel>) {
        for (item in listHistoryDetailItem) {
            if (item.separatorOnly) {
                val separator = HistorySeparatorView(context)
                addView(separator)
            } else {
                val view = HistoryDetailView(context).apply {
                    setData(item)
                }
                addView(view)
            }
        }
    }
}
