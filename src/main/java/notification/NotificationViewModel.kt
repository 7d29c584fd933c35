package notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.market.callback.MarketDataListener
import notification.listeners.OrderCallback
import notification3.NotificationResponse

/**
 * The in-app notification list: pages of notifications/history fetched through the repository,
 * each reply posted to [result] by [OrderCallback].
 */
class NotificationViewModel(
    private val repository: MarketDataListener
) : ViewModel() {

    /** Written by [OrderCallback]: Success with a page, FailureData for an empty first page, or Failure. */
    val result = MutableLiveData<ApiResult<NotificationResponse>>()

    /** What the screen observes; the same instance as [result]. */
    val notifications: LiveData<ApiResult<NotificationResponse>> = result

    /** Cleared by [OrderCallback] when a paging request comes back empty. */
    var hasItems: Boolean = true

    /** The scroll listener asks for further pages only while the last one had items. */
    val canLoadMore: Boolean
        get() = hasItems

    /**
     * page 0 is the first page (the screen shows its loading placeholder first); hasItems is true
     * for the pages the scroll listener requests, so an empty one stops further paging.
     */
    fun loadNotifications(page: Int = 0, hasItems: Boolean = false) {
        if (page <= 0 && !hasItems) result.value = ApiResult.Empty()
        repository.onProgress(page, PAGE_SIZE, OrderCallback(hasItems, this, page))
    }

    companion object {
        /** Notifications asked for per page ("count"). */
        const val PAGE_SIZE = 10
    }
}
