/*
 * Launches ReferralRewardClickCoroutine through CoroutineLauncher, in the scope ViewFinder returns
 * for the reward activity.
 */
package app.referral.invited

import app.util.ViewFinder
import coroutine.CoroutineLauncher
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity

class ReferralRewardLaunchAction(private val activity: ReferralRewardActivity) : () -> Unit {
    override fun invoke() {
        CoroutineLauncher.launch(ViewFinder.lifecycleScope(activity), null, { ReferralRewardClickCoroutine(activity).run() }, 3)
    }
}
