/*
 * Dialog button listener that runs the stored retry action, which starts a new fetch, then looks
 * up the failure dialog by its tag and dismisses it; onValue ignores its value.
 */
package app.letter

import androidx.fragment.app.DialogFragment
import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity
import app.listeners.ValueListener

internal class RetryDialogListener(callback: RetryLoadAction, activity: CountryActivity) : ValueListener {
    val callback: (() -> Unit)? = callback
    val activity: CountryActivity = activity

    override fun onValue(value: Any?) {
        val callback = this.callback
        if (callback != null) {
            callback.invoke()
            // With no fragment under this tag the lookup yields null and nothing is dismissed.
            val dialog: DialogFragment? = activity.supportFragmentManager.findFragmentByTag(
                "DIALOG_FAILED_LOAD_BLOCKED_COUNTRY"
            ) as DialogFragment?
            dialog?.dismiss()
        }
    }
}
