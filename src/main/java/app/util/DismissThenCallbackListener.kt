/*
 * Runs the callback and then dismisses the dialog fragment found by tag; when the callback is
 * null, the dialog is not dismissed either.
 */
package app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.listeners.ValueListener

class DismissThenCallbackListener(
    private val fragmentManager: FragmentManager,
    private val tag: String,
    private val callback: (() -> Unit)?
) : ValueListener {
    override fun onValue(data: Any?) {
        if (callback != null) {
            callback()

            val dialog = fragmentManager.findFragmentByTag(tag) as DialogFragment?
            dialog?.dismiss()
        }
    }
}
