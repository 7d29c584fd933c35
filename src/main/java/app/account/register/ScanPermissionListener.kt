/*
 * Reacts to the camera permission result for the account creation screen. A grant opens the QR
 * scanner with "REFERRAL_SCANNER" through the activity's result launcher; a denial or a rationale
 * request does nothing.
 */
package app.account.register

import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import id.co.alrozo.lib.lib_scanqr.QRScannerActivity
import permission.PermissionCallback
import util.LifecycleHelpers

class ScanPermissionListener(
    private val activity: CreateAccountActivity
) : PermissionCallback {

    override fun onGranted() {
        // launchWhenCreated holds the launch until the activity's lifecycle is at least CREATED.
        LifecycleHelpers.getLifecycleScope(activity).launchWhenCreated {
            val launcher = activity.resultLauncher
            launcher.launch(QRScannerActivity.createIntent(activity, "REFERRAL_SCANNER"), null)
        }
    }

    override fun onDenied() {
        // no-op
    }

    override fun onRationale() {
        // no-op
    }
}
