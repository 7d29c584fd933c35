/*
 * Works as a view click handler that asks Dexter for the permissions in the activity's navigation
 * contract and sends the report to a PermissionResultListener through the helper's
 * multiple-permissions callback, with callbacks on the calling thread.
 */
package permission2

import android.view.View
import com.karumi.dexter.Dexter
import id.co.alrozo.core.core_common.shared_activity.permission.PermissionsActivity
import permission.PermissionChecker as PermissionHelper

class PermissionCheckClickAction(private val activity: PermissionsActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Without a contract, the check runs on an empty list.
        val permissions = activity.navigationContract?.permissions ?: emptyList()
        val listener = PermissionResultListener(activity)
        try {
            Dexter.withContext(activity)
                .withPermissions(permissions)
                .withListener(PermissionHelper.MultiplePermissionsCallback(listener))
                .withErrorListener(PermissionHelper.PermissionErrorLogger())
                .onSameThread()
                .check()
        } catch (e: Exception) {
            // An exception thrown while starting the check goes to the listener's onError.
            listener.onError(e)
        }
    }

}
