/*
 * Ignores the incoming value and refetches the detail for the fragment's unit and reference id,
 * using the type "sell".
 */
package fund.pro.withdrawclicks

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment

class SellActionListener(private val fragment: IdrWithdrawDetailTrxProFragment) : ValueListener {
    override fun onValue(data: Any?) {
        fragment.viewModel.fetchDetail(fragment.unit, fragment.referenceId, "sell")
    }
}
