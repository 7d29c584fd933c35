/*
 * Adapts a row click into a call that passes the item to the adapter's clickListener, ignoring the
 * view.
 */
package app.history

import android.view.View
import app.history4.HistoryTransaction

class HistoryItemClickAction(private val item: HistoryTransaction?, private val historyAdapter: TrxHistoryAdapter) : (View) -> Unit {
    override fun invoke(view: View) {
        item?.let {
            historyAdapter.clickListener?.onResult(it)
        }
    }

}
