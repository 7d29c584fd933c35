package app.trade.marketorder

import android.app.Dialog
import app.listeners.ValueListener
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

class RefreshOrdersCallback(
    private val fragment: MarketOrderFragment
) : ValueListener {

    /**
     * Closes the dialog it is handed (the failure dialog's "Try again"), then fetches order info
     * again.
     */
    override fun onValue(value: Any?) {
        (value as? Dialog)?.dismiss()
        fragment.orderViewModel.fetchOrderInfo()
    }
}
