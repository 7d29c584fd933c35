/*
 * Refresh listener that ignores the value and re-requests the transaction detail for the
 * fragment's unitKey and referenceId with type "sell".
 */
package app.sell.detail

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.history_sell_detail.SellDetailTrxProFragment

internal class SellDetailRefreshListener(private val fragment: SellDetailTrxProFragment) : ValueListener {
    override fun onValue(value: Any?) {
        fragment.viewModel.fetchDetail(fragment.unitKey, fragment.referenceId, "sell")
    }
}
