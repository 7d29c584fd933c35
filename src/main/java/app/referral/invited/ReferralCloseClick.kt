/*
 * Click handler that finishes the referral activity, whichever view was clicked.
 */
package app.referral.invited

import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity

class ReferralCloseClick(private val activity: ReferralActivity) : (View) -> Unit {
    override fun invoke(view : View) {
        activity.finish()
    }
}
