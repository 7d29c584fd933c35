/*
 * On a click, checks the scanner's camera permissions through Dexter. The grant outcome flows
 * through PermissionCheckListener to QrScannerCallback, which opens the scanner.
 */
package addaddress

import android.view.View
import com.karumi.dexter.Dexter
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import permission.PermissionCallback
import permission.PermissionChecker
import permission.PermissionCheckListener
import permission.PermissionInfo
import java.lang.ref.WeakReference

class ScanQrClickAction(private val activity: CoinAddAddressActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val withPermission = PermissionInfo.CameraPermission.ScanQrCameraPermission(activity)

        val callback: PermissionCallback = QrScannerCallback(activity)
        // The context is held weakly and read back right away. It is null only if that context has
        // already been collected.
        val weakContext = WeakReference(withPermission.context)

        // Register the scanner callback globally before the permission check.
        PermissionChecker.callback = callback

        Dexter.withContext(weakContext.get())
            .withPermissions(withPermission.permissions)
            .withListener(PermissionCheckListener(callback, withPermission))
            .check()
    }
}
