/*
 * Called when the cancel-all dialog completes, and hands the request to the fragment's order view
 * model.
 */
package app.trade.marketorder

import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

class CancelAllOrdersCallback(
    private val fragment: MarketOrderFragment
) : VoidCallback {

    override fun onComplete() {

        fragment.orderViewModel.cancelAllOrders()
    }
}
