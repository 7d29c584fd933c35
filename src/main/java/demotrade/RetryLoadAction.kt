package demotrade

import app.listeners.ValueListener
import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment

/** The "try again" button of the demo trade's load-failed dialog: reloads the page as a pull-to-refresh does. */
class RetryLoadAction(private val fragment: MiraRoFragment) : ValueListener {
    override fun onValue(value: Any?) {
        MiraRoFragment.onRefresh(fragment)
    }
}
