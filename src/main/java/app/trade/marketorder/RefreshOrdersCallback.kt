package app.trade.marketorder

import app.listeners.ValueListener
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

class RefreshOrdersCallback(
    private val fragment: MarketOrderFragment
) : ValueListener {

    /**
     * The received value is ignored; every call fetches order info again.
     */
    override fun onValue(value: Any?) {

        fragment.orderViewModel.fetchOrderInfo()
    }
}
