/*
 * Dialog button listener that runs the stored close action, then looks up the failure dialog by
 * its tag and dismisses it; onValue ignores the value it is given.
 */
package app.letter

import androidx.fragment.app.DialogFragment
import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity
import app.listeners.ValueListener

internal class CloseDialogListener(callback: FinishAction, activity: CountryActivity) : ValueListener {
    val callback: (() -> Unit)? = callback
    val activity: CountryActivity = activity

    override fun onValue(value: Any?) {
        val callback = this.callback
        if (callback != null) {
            callback.invoke()
            // When no fragment carries this tag, the lookup yields null and dismissal is skipped.
            val dialog: DialogFragment? = activity.supportFragmentManager.findFragmentByTag(
                "DIALOG_FAILED_LOAD_BLOCKED_COUNTRY"
            ) as DialogFragment?
            dialog?.dismiss()
        }
    }
}
