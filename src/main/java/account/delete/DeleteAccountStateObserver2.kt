/*
 * Renders the state of the delete-account text request on the confirmation screen. Empty calls
 * showLoading with false. Success and Failure both stop the pull-to-refresh spinner and hide
 * loading, and only Success stores the returned text as the screen's placeholder.
 */
package account.delete

import app.api4.ApiResult
import app.deleteaccount.DeleteAccountTextResponse
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity
import ui.binding.CheckFormBinding

class DeleteAccountStateObserver2(
    private val activity: DeleteAccountConfirmActivity
) : (ApiResult<DeleteAccountTextResponse>) -> Unit {

    override fun invoke(state: ApiResult<DeleteAccountTextResponse>) {
        // Any other ApiResult state falls to the empty else branch and leaves the screen
        // unchanged.
        when (state) {

            is ApiResult.Empty -> {
                activity.showLoading(false)
            }
            is ApiResult.Success -> {
                (activity.binding as CheckFormBinding).refreshLayout.isRefreshing = false
                activity.hideLoading()

                // A null payload or null text gives an empty placeholder, never null.
                activity.placeholder = state.data?.text.orEmpty()
            }
            is ApiResult.Failure -> {
                (activity.binding as CheckFormBinding).refreshLayout.isRefreshing = false
                activity.hideLoading()
            }
            else -> {}
        }
    }
}
