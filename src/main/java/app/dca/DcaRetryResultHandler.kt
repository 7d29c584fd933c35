/*
 * Observer for the DCA retry result. Success hides loading, refreshes the view model with the host
 * context and shows the retry toast. Failure hides loading and shows the server message as a toast
 * when it is present. Any other state, such as loading, does nothing.
 */
package app.dca

import app.api4.ApiResult
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.active_investment.DcaActiveFragment
import id.co.alrozo.wallet_idr.R
import toast.ToastHelper

internal class DcaRetryResultHandler(private val fragment: DcaActiveFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> {
                fragment.hideLoading()
                fragment.viewModel.refresh(fragment.getHostContext())
                ToastHelper.showToast(fragment.getHostContext(), fragment.getHostContext().resources.getString(R.string.toast_retry_dca), 103)
            }
            is ApiResult.Failure -> {
                fragment.hideLoading()
                result.message?.let {
                    ToastHelper.showToast(fragment.getHostContext(), it, 102)
                }
            }
            else -> {}
        }
    }
}
