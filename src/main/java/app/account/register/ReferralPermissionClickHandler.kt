/*
 * Handles the referral scan click by asking Dexter for the QR-scanning camera permissions, with
 * ReferralPermissionListener receiving the outcome.
 */
package app.account.register

import android.view.View
import com.karumi.dexter.Dexter
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import java.lang.ref.WeakReference
import permission.PermissionChecker
import permission.PermissionCheckListener
import permission.PermissionInfo

class ReferralPermissionClickHandler(private val activity: RegisterProviderAdditionalDataActivity) :
        (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: View) {
        val permission = PermissionInfo.CameraPermission.ScanQrCameraPermission(activity)
        val listener = ReferralPermissionListener(activity)
        val contextReference = WeakReference(permission.context)
        // The same listener is stored in the shared PermissionChecker.permissionCallback and is
        // also wrapped with the permission info for Dexter. Both paths therefore refer to one
        // instance, which a later click replaces.
        PermissionChecker.permissionCallback = listener
        Dexter.withContext(contextReference.get())
                .withPermissions(permission.permissions)
                .withListener(PermissionCheckListener(listener, permission))
                .check()
    }
}
