/*
 * Runs ResetFilterCoroutine through CoroutineLauncher, in the scope ViewFinder returns for the
 * reward activity.
 */
package app.referral.invited

import app.util.ViewFinder
import coroutine.CoroutineLauncher
import id.co.alrozo.core.core_common.shared_component.custom_filter.CustomFilterComponent
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity

class LaunchFilterResetAction(private val activity: ReferralRewardActivity, private val filterComponent: CustomFilterComponent) : () -> Unit {
    override fun invoke() {
        CoroutineLauncher.launch(ViewFinder.lifecycleScope(activity), null, { ResetFilterCoroutine(filterComponent, activity).run() }, 3)
    }
}
