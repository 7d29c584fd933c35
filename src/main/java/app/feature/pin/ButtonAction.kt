package app.feature.pin

import app.listeners.ValueListener
import id.co.alrozo.feature.auth.ui.pin.PinActivity

/**
 * The OK button of the "PIN changed" dialog: closes the PIN screen, as dismissing the dialog does
 * (app.pin.AuthDismissListener kind 1).
 */
class ButtonAction(private val activity: PinActivity) : ValueListener {
    override fun onValue(value: Any?) {
        activity.finish()
    }
}
