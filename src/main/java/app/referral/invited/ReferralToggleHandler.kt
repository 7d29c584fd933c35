/*
 * Same as ReferralSwitchHandler: passes the checked state to showQrCode.
 */
package app.referral.invited

import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity

class ReferralToggleHandler(private val activity: ReferralActivity) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        activity.showQrCode(isChecked)
    }
}
