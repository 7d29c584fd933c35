/*
 * Listener that ignores the value it receives and cancels the order whose id was fixed at
 * construction.
 */
package miraro

import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment
import app.listeners.ValueListener

class CancelOrderCallback(private val fragment: MiraRoFragment, private val orderId: String) : ValueListener{
    override fun onValue(value: Any?) {
        fragment.marketViewModel.cancelOrder(orderId)
    }
}
