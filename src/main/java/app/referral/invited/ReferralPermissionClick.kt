/*
 * On click, this runs ReferralPermissionRequest for the activity through runIfAlive.
 */
package app.referral.invited

import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import app.util.runIfAlive

class ReferralPermissionClick(private val activity: ReferralActivity) : (View) -> Unit {
    override fun invoke(view : View) {
        activity.runIfAlive(ReferralPermissionRequest(activity))
    }
}
