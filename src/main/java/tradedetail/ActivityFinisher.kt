/*
 * Ignores the value it receives and finishes the given trade detail activity on every onValue
 * call.
 */
package tradedetail

import id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity
import app.listeners.ValueListener

class ActivityFinisher(
    private val activity: TradeDetailActivity
) : ValueListener {
    override fun onValue(value: Any?) {
        activity.finish()
    }
}
