/*
 * On a camera grant, launches the QR scanner through the activity's addressLauncher, so the scan
 * result returns there.
 */
package app.withdraw5

import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import id.co.alrozo.lib.lib_scanqr.QRScannerActivity
import permission.PermissionCallback

class ScanQrPermissionCallback(private val activity: CoinWDStep1Activity) : PermissionCallback {
    override fun onGranted() {
        activity.addressLauncher.launch(
            QRScannerActivity.createIntent(activity, "COIN_WITHDRAW_SCANNER")
        )
    }

    /**
     * Denial and rationale leave the screen unchanged.
     */
    override fun onDenied() {}
    override fun onRationale() {}
}
