/*
 * Handles the camera permission outcome for the address scanner. On grant, it starts the QR
 * scanner through the activity's result launcher, tagged with a scanner key and no launch options.
 * Denial and rationale do nothing.
 */
package addaddress

import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import id.co.alrozo.lib.lib_scanqr.QRScannerActivity
import permission.PermissionCallback

class QrScannerCallback(private val activity: CoinAddAddressActivity) : PermissionCallback {
    override fun onGranted() {
        activity.addAddressResult.launch(
            QRScannerActivity.createIntent(
                activity,
                "ADDRESS_MANAGEMENT_SCANNER"
            ),
            null
        )
    }

    override fun onDenied() = Unit
    override fun onRationale() = Unit
}
