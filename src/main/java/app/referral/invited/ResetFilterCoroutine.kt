/*
 * Clears the filter component's value and the activity's selected filter, then reloads commissions
 * with key "0". That is the same page value ReferralItemSelectListener stores for a null item key.
 */
package app.referral.invited

import id.co.alrozo.core.core_common.shared_component.custom_filter.CustomFilterComponent
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity

class ResetFilterCoroutine(
    private val filterComponent: CustomFilterComponent,
    private val activity: ReferralRewardActivity
) {
    suspend fun run() {
        filterComponent.filterValue = null
        activity.selectedFilter = null
        activity.viewModel.useCase.loadCommission("0")
    }
}
