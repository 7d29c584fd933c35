package permission2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.listeners.ValueListener
import id.co.alrozo.core.core_common.shared_activity.permission.PermissionsActivity

/**
 * The "settings" button of the permission rationale dialog: opens this app's system settings page,
 * where a permanently denied permission can be granted; PermissionsActivity checks again on resume.
 */
class PermissionSettingsAction(private val activity: PermissionsActivity) : ValueListener {
    override fun onValue(value: Any?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
