/*
 * Reports a chosen quick-buy history entry to whoever implements it.
 */
package app.callback11

import quickbuy2.HistoryListQuickBuyResponse

interface SelectionCallback {
    fun onSelectionChanged(item: HistoryListQuickBuyResponse)
}
