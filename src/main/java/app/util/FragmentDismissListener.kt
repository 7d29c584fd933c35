/*
 * Always dismisses the dialog fragment with the given tag if it exists, then runs the optional
 * callback; the order is the reverse of DismissThenCallbackListener.
 */
package app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.listeners.ValueListener

class FragmentDismissListener(
    private val fragmentManager: FragmentManager,
    private val tag: String,
    private val callback: (() -> Unit)?
) : ValueListener {
    override fun onValue(data: Any?) {
        val dialog = fragmentManager.findFragmentByTag(tag) as DialogFragment?
        dialog?.dismiss()
        callback?.invoke()
    }
}
