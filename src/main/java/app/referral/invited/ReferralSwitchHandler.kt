/*
 * Forwards the switch's checked state to showQrCode on the referral activity.
 */
package app.referral.invited

import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity

class ReferralSwitchHandler(private val activity: ReferralActivity) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        activity.showQrCode(isChecked)
    }
}
