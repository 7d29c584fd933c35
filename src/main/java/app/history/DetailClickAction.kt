/*
 * A click handler that passes its transaction to the adapter listener's onResult; a null
 * transaction or listener makes the click do nothing.
 */
package app.history

import android.view.View
import app.history4.HistoryTransaction

class DetailClickAction(private val order: HistoryTransaction?,
                        private val adapter: DepositHistoryAdapter
) : Function1<View, Unit> {

    override fun invoke(view: View) {
            order?.let {
                adapter.listener?.onResult(it)
            }
    }
}
