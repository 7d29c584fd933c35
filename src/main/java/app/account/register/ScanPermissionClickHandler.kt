/*
 * On a click, checks the QR scan camera permission for the account creation screen through Dexter.
 * The result goes to a ScanPermissionListener, which is stored in PermissionChecker.callback and
 * also wrapped in the PermissionCheckListener given to Dexter.
 */
package app.account.register

import android.view.View
import com.karumi.dexter.Dexter
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionRequest
import java.lang.ref.WeakReference

class ScanPermissionClickHandler(
    private val activity: CreateAccountActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val scanQrCameraPermission = PermissionRequest.Type.ScanQrCameraPermission(activity)
        val callback = ScanPermissionListener(activity)
        val weakRef = WeakReference(scanQrCameraPermission.context)

        // The shared callback is assigned before the check starts, so each click replaces the
        // callback from any earlier click.
        PermissionChecker.callback = callback
        Dexter.withContext(weakRef.get())
            .withPermissions(scanQrCameraPermission.permissions)
            .withListener(PermissionCheckListener(callback, scanQrCameraPermission)).check()
    }
}
