/*
 * Repository callback for the load started through the view model's useCase. It posts either a
 * Success wrapping the response data or a Failure with the error message into mutableState.
 * Because it uses postValue, it can be called from any thread.
 */
package app.notification.settings

import app.api4.ApiResponse
import app.api4.ApiResult
import app.notificationfilter.NotificationFilterModel
import plugin.LegacyPluginBase

class NotificationViewModelCallback(
    private val viewModel: NotificationViewModel,
) : LegacyPluginBase<List<NotificationFilterModel>>() {
    override fun onEventReady(apiResponse: ApiResponse<List<NotificationFilterModel>>) {
        viewModel.mutableState.postValue(ApiResult.Success(apiResponse.data))
    }

    override fun onError(message: String) {
        viewModel.mutableState.postValue(ApiResult.Failure(message))
    }
}
