/*
 * Permission callback for the referral QR scanner in which only a grant does anything.
 */
package app.account.register

import app.util.ViewFinder
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import id.co.alrozo.lib.lib_scanqr.QRScannerActivity
import permission.PermissionCallback

class ReferralPermissionListener(private val activity: RegisterProviderAdditionalDataActivity) :
        PermissionCallback {
    override fun onGranted() {
        // The activity's scope runs the launch, and the result comes back through
        // activityResultLauncher with the "REFERRAL_SCANNER" tag; denial and rationale take no
        // action.
        ViewFinder.scopeOf(activity).launchInScope {
            activity.activityResultLauncher.launch(
                    QRScannerActivity.createIntent(
                            activity,
                            "REFERRAL_SCANNER"
                    )
            )
        }
    }

    override fun onDenied() {

    }

    override fun onRationale() {

    }
}
