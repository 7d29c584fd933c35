package demotrade

import android.app.Dialog
import app.listeners.ValueListener

/** The "back" button of the demo order cancel confirmation: closes the dialog it is handed, nothing else. */
class OrderCancelDismissListener : ValueListener {
    override fun onValue(value: Any?) {
        (value as? Dialog)?.dismiss()
    }
}
