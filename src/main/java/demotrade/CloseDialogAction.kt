package demotrade

import android.app.Dialog
import app.listeners.ValueListener

/** The "close" button of the demo trade's load-failed dialog: closes the dialog it is handed. */
class CloseDialogAction : ValueListener {
    override fun onValue(value: Any?) {
        (value as? Dialog)?.dismiss()
    }
}
