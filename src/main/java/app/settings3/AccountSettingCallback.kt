/*
 * Relays the subscription request outcome into the view model's mutableRealtimeMarket, as Success
 * with the response data or as Failure with the error message.
 */
package app.settings3

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase
import registration.SubscriptionResponse

class AccountSettingCallback(val viewModel: AccountSettingsViewModel) : LegacyPluginBase<SubscriptionResponse>() {
    override fun onEventReady(response: ApiResponse<SubscriptionResponse>) {
        viewModel.mutableRealtimeMarket.value = ApiResult.Success(response.data)
    }

    override fun onFailure(message: String) {
        viewModel.mutableRealtimeMarket.value = ApiResult.Failure(message)
    }
}
