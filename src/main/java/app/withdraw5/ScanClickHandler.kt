/*
 * Starts the QR scan flow on click. It builds the camera permission for QR scanning and asks
 * Dexter to check it, with a ScanQrPermissionCallback whose onGranted launches the scanner.
 */
package app.withdraw5

import android.view.View
import com.karumi.dexter.Dexter
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import java.lang.ref.WeakReference
import permission.PermissionChecker
import permission.PermissionCheckListener
import permission.PermissionType

class ScanClickHandler(private val activity: CoinWDStep1Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The permission description is built from the activity; its context and permission list
        // feed the Dexter request below.
        val cameraPermission = PermissionType.CameraPermission.ScanQrCameraPermission(activity)
        val callback = ScanQrPermissionCallback(activity)
        val context = WeakReference(cameraPermission.context)
        // The same callback goes both into the shared PermissionChecker.callback field and into
        // the PermissionCheckListener.
        PermissionChecker.callback = callback
        Dexter
            .withContext(context.get())
            .withPermissions(cameraPermission.permissions)
            .withListener(PermissionCheckListener(callback, cameraPermission))
            .check()
    }
}
