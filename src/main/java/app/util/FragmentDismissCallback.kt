package app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.listeners.ValueListener

/**
 * Helper class that wraps the regular callback in a ValueListener
 * and dismisses the dialog before invoking it.
 */
class FragmentDismissCallback(
    private val fragmentManager: FragmentManager,
    private val callback: (() -> Unit)?
) : ValueListener {
    /**
     * With a null callback nothing happens and the dialog stays open; otherwise the dialog is
     * dismissed before the callback runs.
     */
    override fun onValue(data: Any?) {
        if (callback != null) {
            val dialog = fragmentManager.findFragmentByTag("DIALOG_FAILED_LOAD_PAGE") as DialogFragment?
            dialog?.dismiss()
            callback()
        }
    }
}
