package app.feature.referral

import app.api4.ApiResponse
import app.api4.ApiResult
import app.config.DiffCallback
import plugin.LegacyPluginBase
import androidx.lifecycle.j

/**
 * Posts every request outcome into viewModel.state. A success with null data is still posted as
 * Success.
 */
class ReferralCallback(private val viewModel: ReferralViewModel) : LegacyPluginBase<DiffCallback?>() {
    override fun onEventReady(response: ApiResponse<DiffCallback?>) {
        viewModel.state.j(ApiResult.Success(response.data))
    }

    override fun onRequestFailed(error: String?) {
        viewModel.state.j(ApiResult.Failure(error))
    }
}
