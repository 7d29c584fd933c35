/*
 * Handles Dexter's multi-permission report by recording the outcome in the activity's
 * permissionState. If every permission is granted, it finishes the activity. If any is permanently
 * denied, it reports the first denied permission through ErrorReporter and, while the activity is
 * alive, shows PermissionRationaleDialog. If some are denied but none permanently, it sends the
 * same report without the dialog.
 */
package permission2

import app.background.ErrorReporter
import app.listeners.MultiplePermissionsListener2
import util.runIfAlive
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import id.co.alrozo.core.core_common.shared_activity.permission.PermissionsActivity
import state.PermissionState

class PermissionResultListener(
    private val activity: PermissionsActivity
) : MultiplePermissionsListener2 {

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report returns early and leaves permissionState unchanged.
        val response = report ?: return
        if (response.areAllPermissionsGranted()) {
            activity.permissionState = PermissionState.Granted
            activity.finishActivity()
        } else {
            when {
                // This branch is checked first, so a report with both permanent and ordinary
                // denials counts as permanently denied.
                response.isAnyPermissionPermanentlyDenied() -> {
                    activity.permissionState = PermissionState.PermanentlyDenied

                    val applicationContext = activity.applicationContext
                    // The contract type is uppercased with a suffix, so type "camera" gives
                    // "CAMERA_PERMANENT", and a missing contract gives "_PERMANENT".
                    val type = "${activity.navigationContract?.type.orEmpty().uppercase()}_PERMANENT"
                    val key = activity.navigationContract?.crashlyticsKey ?: ""
                    // Only the first denied permission is named, and if there is none the text
                    // ends in "null".
                    val reason = "Failed on authorized permission :  " +
                            "${response.deniedPermissionResponses.firstOrNull()?.permissionName}"
                    ErrorReporter.report(
                        applicationContext,
                        key,
                        "Type = $type, Reason = $reason",
                        "server's data issue"
                    )
                    // The system no longer asks, so offer to open the settings instead
                    runIfAlive(activity, PermissionRationaleDialog(activity))
                }

                // In this branch the type carries no suffix, which tells the two kinds of report
                // apart.
                response.deniedPermissionResponses.isNotEmpty() -> {
                    activity.permissionState = PermissionState.Denied

                    val applicationContext = activity.applicationContext
                    val type = activity.navigationContract?.type.orEmpty().uppercase()
                    val key = activity.navigationContract?.crashlyticsKey ?: ""
                    val reason = "Failed on authorized permission :  " +
                            "${response.deniedPermissionResponses.firstOrNull()?.permissionName}"
                    ErrorReporter.report(
                        applicationContext,
                        key,
                        "Type = $type, Reason = $reason",
                        "server's data issue"
                    )
                }
            }
        }
    }

    override fun onError(e: Exception) {}

    override fun onRationaleRequested(token: PermissionToken?) {
    }
}
