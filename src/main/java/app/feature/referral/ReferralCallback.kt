/*
 * Writes the referral request's outcome into ReferralViewModel.state: the response data as
 * Success, or the error text as Failure.
 */
package app.feature.referral

import app.api4.ApiResponse
import app.api4.ApiResult
import app.config.DiffCallback
import plugin.LegacyPluginBase

class ReferralCallback(private val viewModel: ReferralViewModel) : LegacyPluginBase<DiffCallback?>() {
    override fun onEventReady(response: ApiResponse<DiffCallback?>) {
        viewModel.state.value = ApiResult.Success(response.data)
    }

    override fun onRequestFailed(error: String?) {
        viewModel.state.value = ApiResult.Failure(error)
    }
}
