package app.referral.invited

import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity

/**
 * Receives the referral QR code's result: the code is shown, or on failure only the refresh
 * button.
 */
class UpdateQrBitmapAction(private val activity: ReferralActivity) : (Boolean) -> Unit {
    override fun invoke(isQrSuccess: Boolean) {
        activity.showQrCode(isQrSuccess)
    }
}
