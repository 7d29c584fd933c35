/*
 * Applies a filter picked from the spinner sheet. It marks the item selected, shows it in the
 * filter component, records the page and reloads commissions for the item's key. Messages are
 * ignored.
 */
package app.referral.invited

import app.filter2.CustomFilterModel
import ui.binding.FilteredListBinding
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity
import spinner2.SpinnerBottomSheetItem
import listeners2.ResultCallback

class ReferralItemSelectListener(private val activity: ReferralRewardActivity) : ResultCallback<SpinnerBottomSheetItem> {
    override fun onData(item: SpinnerBottomSheetItem) {
        activity.run {
            selectedFilter = item
            item.isSelected = true
            (binding as FilteredListBinding).filterComponent.filterValue = CustomFilterModel(key = item.key, value = item.value)
            // A null key stores "0" as the page.
            page = item.key ?: "0"
            viewModel.useCase.loadCommission(item.key)
        }
    }

    override fun onMessage(text: String) {
    }

}
