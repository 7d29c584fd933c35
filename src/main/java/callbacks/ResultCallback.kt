/*
 * Callback contract that hands one history transaction to an onResult implementation.
 */
package callbacks

import app.history4.HistoryTransaction

interface ResultCallback {
    fun onResult(transaction: HistoryTransaction)
}
