/*
 * Maps each state of the down-line request onto the fragment's list screen. Empty is the loading
 * state: the progress bar shows and both the list and the empty text are hidden. Success and
 * Failure both go through the fragment's updateItems, which gets true with the response data or
 * false with null. Any other state is ignored.
 */
package app.referral.invited

import androidx.core.view.isVisible
import app.api4.ApiResult
import ui.binding.ListRefreshBinding as FragmentReferralInvitedBinding
import app.referral.DownLineResponse
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralCategoryFragment
import kotlin.Unit

/**
 *  Listener for [DownLineResponse] state
 */
class CategoryStateObserver(
    private val fragment: ReferralCategoryFragment
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(state: ApiResult<*>) {
        when (state) {
            is ApiResult.Empty -> {
                with(fragment) {
                    // The fragment's binding is cast to ListRefreshBinding, imported here under
                    // the name FragmentReferralInvitedBinding, to reach the progress bar, the list
                    // and the empty text.
                    with(binding as FragmentReferralInvitedBinding) {
                        pbInvited.isVisible = true
                        rvInvited.isVisible = false
                        tvEmptyList.isVisible = false
                    }
                }
            }
            is ApiResult.Success<*> -> {
                with(fragment) {
                    // The cast to Success<DownLineResponse> is unchecked, so the data goes to
                    // updateItems exactly as the request produced it.
                    updateItems(
                        true,
                        (state as ApiResult.Success<DownLineResponse>).data
                    )
                }
            }
            is ApiResult.Failure -> {
                with(fragment) {
                    updateItems(false, null)
                }
            }
            else -> {}
        }
    }
}
