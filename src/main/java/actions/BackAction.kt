package actions

import android.app.Dialog
import app.listeners.ValueListener

/** The "back" button of the profile's pending-verification dialog: closes the dialog it is handed. */
class BackAction : ValueListener {
    override fun onValue(value: Any?) {
        (value as? Dialog)?.dismiss()
    }
}
