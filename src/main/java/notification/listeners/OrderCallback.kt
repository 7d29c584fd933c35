/*
 * Turns notification API callbacks into values on the view model's result LiveData: an error posts
 * Failure with its message, and a response posts Success with its data.
 */
package notification.listeners

import app.api4.ApiResponse
import app.api4.ApiResult
import notification3.NotificationResponse
import notification.NotificationViewModel
import plugin.LegacyPluginBase

class OrderCallback(val hasItems: Boolean, val viewModel: NotificationViewModel, val pageizie: Int) :
    LegacyPluginBase<NotificationResponse>() {

    override fun onError(msg: String) {
        viewModel.result.postValue(ApiResult.Failure(msg))
    }

    override fun onEventReady(res: ApiResponse<NotificationResponse>) {
        val notifications = res.data.notifications
        // hasItems on the view model is only updated when this callback was created with hasItems
        // true.
        if(hasItems){
            viewModel.hasItems = !notifications.isNullOrEmpty()
        }
        // With pageizie 0 or less and no notifications, FailureData(null, null) is posted instead
        // of Success.
        if(pageizie <= 0 && notifications.isNullOrEmpty()){
            viewModel.result.postValue(ApiResult.FailureData(null, null))
            return
        }
        viewModel.result.postValue(ApiResult.Success(res.data))
    }
}
