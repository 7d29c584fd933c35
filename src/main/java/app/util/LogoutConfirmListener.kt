/*
 * Confirms a manual logout by dismissing the tagged dialog and then starting a forced logout with
 * the reason "manual_logout", handing the optional callback to that logout as its completion step.
 */
package app.util

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.listeners.ValueListener
import app.main2.BaseMainActivity

class LogoutConfirmListener(
    private val fragmentManager: FragmentManager,
    private val tag: String,
    activity: BaseMainActivity<*>,
    private val callback: (() -> Unit)?
) : ValueListener {
    /**
     * Keeps the activity only as a Context for the logout call.
     */
    val context: Context = activity
    override fun onValue(data: Any?) {
        val dialog = fragmentManager.findFragmentByTag(tag) as DialogFragment?
        dialog?.dismiss()
        // The callback runs only when forceLogoutV3 invokes this lambda, not directly here.
        CommonHelpers.forceLogoutV3(context, false, false, "manual_logout") {
            if (callback != null) {
                callback()
            }
        }
    }
}
