/*
 * Dialog button listener that ignores the clicked value and runs PinActivity's back handling.
 */
package app.feature.pin

import app.listeners.ValueListener
import id.co.alrozo.feature.auth.ui.pin.PinActivity

class TooManyAttemptsDismissListener(private val activity: PinActivity) : ValueListener {
    override fun onValue(obj: Any?) {
        activity.backCallback.handleOnBackPressed()
    }
}
