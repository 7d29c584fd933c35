/*
 * Drives the KYC status fragment from account info results. An empty result shows progress, and
 * success refreshes the fragment and then finishes its activity. A failure refreshes the fragment
 * and toasts the message, falling back to "Error".
 */
package app.kyc.status

import app.account.AccountInfoResponse
import app.api4.ApiResult
import id.co.alrozo.usstock.kyc.ui.status.KycStatusFragment
import toast.ToastHelper

internal class StatusObserver(private val f: KycStatusFragment) : (ApiResult<AccountInfoResponse>?) -> Unit {
    override fun invoke(result: ApiResult<AccountInfoResponse>?) {
        // A null result is ignored and leaves the screen unchanged.
        result?.let { apiResult ->
            when (apiResult) {

                is ApiResult.Empty -> {
                    f.setProgressVisible(true)
                }
                is ApiResult.Success -> {
                    f.refreshActivity()
                    f.requireActivity().finish()
                }
                is ApiResult.Failure -> {
                    f.refreshActivity()
                    ToastHelper.showToast(f.hostContext, apiResult.message ?: "Error", 103)
                }
                else -> {
                    f.refreshActivity()
                }
            }
        }
    }
}
