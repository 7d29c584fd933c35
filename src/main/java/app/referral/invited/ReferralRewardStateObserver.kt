/*
 * Maps each commission load result onto the reward screen. Empty shows the progress bar and hides
 * the list and the empty text. Success passes the data to updateList, and Failure calls updateList
 * with false and no data.
 */
package app.referral.invited

import app.api4.ApiResult
import app.referral.CommissionResponse
import ui.binding.FilteredListBinding
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity
import android.view.View

class ReferralRewardStateObserver(private val activity: ReferralRewardActivity) : (ApiResult<CommissionResponse>) -> Unit {
    override fun invoke(result: ApiResult<CommissionResponse>) {
        // Any ApiResult subtype other than these three falls through and changes nothing.
        when (result) {
            is ApiResult.Empty -> {
                val binding = activity.binding as FilteredListBinding
                binding.progressBar.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.emptyText.visibility = View.GONE
            }
            is ApiResult.Success -> activity.updateList(true, result.data)
            is ApiResult.Failure -> activity.updateList(false, null)
            else -> {}
        }
    }
}
