package demotrade

import android.app.Dialog
import app.listeners.ValueListener
import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment

/** The "try again" button of the demo trade's load-failed dialog: closes the dialog it is handed and reloads the page as a pull-to-refresh does. */
class RetryLoadAction(private val fragment: MiraRoFragment) : ValueListener {
    override fun onValue(value: Any?) {
        (value as? Dialog)?.dismiss()
        MiraRoFragment.onRefresh(fragment)
    }
}
