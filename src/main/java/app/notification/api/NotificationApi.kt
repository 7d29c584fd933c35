package app.notification.api

import app.notificationfilter.NotificationFilterModel
import app.api4.ApiResponse
import notification3.NotificationResponse
import retrofit2.Call
import se0.c_2
import se0.f_2
import se0.i
import se0.o_2
import se0.t_2

/**
 * Each call passes the auth value as its first argument under "key".
 */
interface NotificationApi {

    @f_2("notifications/history")
    fun fetchNotifications(
            @i("key") authHeader: String,
            @t_2("page") page: Int?,
            @t_2("count") count: Int?
    ): Call<ApiResponse<NotificationResponse>>

    /**
     * The filter choice goes up as one string under "data"; both filter calls return the resulting
     * filter list.
     */
    @se0.e
    @o_2("notification-filter/set")
    fun setNotificationFilter(
        @i("key") authHeader: String,
        @c_2("data") notificationFilter: String
    ): Call<ApiResponse<List<NotificationFilterModel>>>

    @f_2("notification-filter")
    fun getNotificationFilter(
        @i("key") authHeader: String
    ): Call<ApiResponse<List<NotificationFilterModel>>>

}
