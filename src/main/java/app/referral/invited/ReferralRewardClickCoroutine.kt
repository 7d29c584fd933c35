/*
 * Suspend action for the reward screen, started by ReferralRewardLaunchAction.
 */
package app.referral.invited

import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity

class ReferralRewardClickCoroutine(private val activity: ReferralRewardActivity) {
    suspend fun run() {
    }
}
