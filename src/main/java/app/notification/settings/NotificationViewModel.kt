package app.notification.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.market.callback.MarketDataListener
import app.notificationfilter.NotificationFilterModel
import plugin.LegacyPluginBase

class NotificationViewModel(
    private val notificationRepository: MarketDataListener,
) : ViewModel() {
    /**
     * Results from fetchNotifications go to notifications. state is fed from outside through
     * mutableState.
     */
    private val mutableNotifications = c0_2<ApiResult<List<NotificationFilterModel>>>()
    val notifications: c0_2<ApiResult<List<NotificationFilterModel>>> = mutableNotifications
    val mutableState =
        c0_2<ApiResult<List<NotificationFilterModel>>>()
    val state: c0_2<ApiResult<List<NotificationFilterModel>>> = mutableState

    fun fetchNotifications(body: String) {
        // Empty goes out first so observers show loading before the request result replaces it.
        mutableNotifications.k(ApiResult.Empty())
        // The body is passed on unchanged, and this listener turns the reply into Success or
        // Failure.
        notificationRepository.onError(object : LegacyPluginBase<List<NotificationFilterModel>>() {
            override fun onError(message: String) {
                mutableNotifications.k(ApiResult.Failure(message))
            }

            override fun onEventReady(apiResponse: ApiResponse<List<NotificationFilterModel>>) {
                mutableNotifications.k(ApiResult.Success(apiResponse.data))
            }
        }, body)
    }
}
