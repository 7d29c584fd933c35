/*
 * On any value, asks the withdraw view model to fetch detail for the fragment's payment method and
 * trade ids with the fixed type "sell", ignoring the value itself.
 */
package buydetail

import app.fund.viewmodel.WithdrawViewModel
import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.history_buy_detail.BuyDetailTrxProFragment

class SellClickListener(val fragment: BuyDetailTrxProFragment) : ValueListener {
    override fun onValue(data: Any?) {
        val viewModel: WithdrawViewModel = fragment.withdrawViewModel
        viewModel.fetchDetail(fragment.paymentMethod, fragment.tradeIds, "sell")
    }
}
