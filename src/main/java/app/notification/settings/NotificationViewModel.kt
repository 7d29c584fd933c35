/*
 * Holds the settings screen's filter-list state and sends filter lists to a MarketDataListener
 * repository. Results travel as ApiResult values through two LiveData objects. notifications
 * (mutableNotifications) receives the outcome of requests sent by setFilterEnabled and
 * fetchNotifications. state and stateData (mutableState) are filled by
 * NotificationViewModelCallback for the request started through useCase. setFilterEnabled builds
 * its body from the last Success in mutableState, so a load should have succeeded before toggling.
 */
package app.notification.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.market.callback.MarketDataListener
import app.notificationfilter.NotificationFilterModel
import com.google.gson.Gson
import plugin.LegacyPluginBase

class NotificationViewModel(
    private val notificationRepository: MarketDataListener,
) : ViewModel() {
    /**
     * Private writer behind notifications. The public property is the same MutableLiveData object,
     * so outside code can also set it.
     */
    private val mutableNotifications = MutableLiveData<ApiResult<List<NotificationFilterModel>>>()
    val notifications: MutableLiveData<ApiResult<List<NotificationFilterModel>>> = mutableNotifications
    /**
     * Public so that NotificationViewModelCallback can post into it; state and stateData below are
     * further names for this same object.
     */
    val mutableState =
        MutableLiveData<ApiResult<List<NotificationFilterModel>>>()
    val state: MutableLiveData<ApiResult<List<NotificationFilterModel>>> = mutableState

    /** [mutableState] under the name the settings screen posts its loading state by. */
    val stateData: MutableLiveData<ApiResult<List<NotificationFilterModel>>> = mutableState

    /** The settings screen's filter-list request; [NotificationViewModelCallback] reports it. */
    inner class UseCase {
        /**
         * Passes the callback to the repository's onLoaded. With a NotificationViewModelCallback,
         * the outcome lands in mutableState.
         */
        fun execute(callback: LegacyPluginBase<*>) = notificationRepository.onLoaded(callback)
    }

    val useCase = UseCase()

    /**
     * Sends the loaded filters with [typeMobile] switched to [enabled]. [onSaved] runs once the
     * server has taken them; the screen then updates its own list and switches.
     */
    fun setFilterEnabled(typeMobile: String, enabled: Boolean, onSaved: () -> Unit) {
        // Without a Success, or with null data, in mutableState, the list is empty and Gson sends
        // "[]". Example: filters A(isEnable=false) and B, with typeMobile "A" and enabled=true,
        // give A copied with isEnable=true and B unchanged.
        val filters = (mutableState.value as? ApiResult.Success<List<NotificationFilterModel>>)?.data.orEmpty().map {
            if (it.typeMobile == typeMobile) it.copy(isEnable = enabled) else it
        }
        // Uses setValue, which LiveData allows only on the main thread. fetchNotifications posts
        // instead, so it can be called from any thread.
        mutableNotifications.value = ApiResult.Empty()
        notificationRepository.onError(object : LegacyPluginBase<List<NotificationFilterModel>>() {
            override fun onError(message: String) {
                mutableNotifications.value = ApiResult.Failure(message)
            }

            override fun onEventReady(apiResponse: ApiResponse<List<NotificationFilterModel>>) {
                mutableNotifications.value = ApiResult.Success(apiResponse.data)
                // onSaved runs only after a reply reaches onEventReady, once notifications already
                // holds the Success. An error never calls it.
                onSaved()
            }
        }, Gson().toJson(filters))
    }

    fun fetchNotifications(body: String) {
        // Posts Empty before the request so observers can show loading. The body is sent exactly
        // as given.
        mutableNotifications.postValue(ApiResult.Empty())
        notificationRepository.onError(object : LegacyPluginBase<List<NotificationFilterModel>>() {
            override fun onError(message: String) {
                mutableNotifications.postValue(ApiResult.Failure(message))
            }

            override fun onEventReady(apiResponse: ApiResponse<List<NotificationFilterModel>>) {
                mutableNotifications.postValue(ApiResult.Success(apiResponse.data))
            }
        }, body)
    }
}
