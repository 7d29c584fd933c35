/*
 * Listener that, whatever value arrives, asks the fragment's view model to fetch order info.
 */
package miraro

import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment
import app.listeners.ValueListener

class MiraRoRefreshListener(private val fragment: MiraRoFragment) : ValueListener {
    override fun onValue(value: Any?) {
        fragment.marketViewModel.fetchOrderInfo()
    }
}
