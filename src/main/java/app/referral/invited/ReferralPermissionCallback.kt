/*
 * When permission is granted, this runs ShareReferralCoroutine through the e helper on the
 * activity's scope. Denial and rationale are ignored.
 */
package app.referral.invited

import app.util.ViewFinder
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import permission.PermissionCallback

class ReferralPermissionCallback(private val activity: ReferralActivity) : PermissionCallback {
    override fun onGranted() { activity.run { ViewFinder.lifecycleScope(this).e { ShareReferralCoroutine(activity).run() } } }
    override fun onDenied() {}
    override fun onRationale() {}
}
