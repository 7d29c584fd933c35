/*
 * Handles a tap that opens the invited-referrals screen. It packs the activity's referralCode,
 * inviteeName and inviteeEmail into a ReferralInvitedContract and navigates by class name, passing
 * the contract as JSON.
 */
package app.referral.invited

import android.view.View
import app.navigation.ReferralInvitedContract
import app.navigation2.navigateWithModel
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import kotlin.Unit

/**
 *  Click listener that opens the invited referrals screen
 */
class OpenReferralInvitedAction(
    private val activity: ReferralActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // These three fields are filled by ReferralStateObserver from the response's referralId,
        // limitInvited and totalInvited.
        val contract = ReferralInvitedContract(
            activity.referralCode,
            activity.inviteeName,
            activity.inviteeEmail
        )
        // When the activity has no context, the tap does nothing.
        activity.context?.let {
            navigateWithModel(
                it,
                "id.co.alrozo.feature.account.ui.setting_account.referral.ReferralInvitedActivity",
                contract.toJSON(),
                null
            )
        }
    }
}
