/*
 * Retrofit interface for the notification endpoints: paged history, and reading and setting the
 * notification filter. Each call sends the auth value in a "key" header and returns a Call
 * wrapping ApiResponse, which the caller must execute or enqueue.
 */
package app.notification.api

import app.notificationfilter.NotificationFilterModel
import app.api4.ApiResponse
import notification3.NotificationResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null page or count is not
     * sent.
     */
    @GET("notifications/history")
    fun fetchNotifications(
            @Header("key") authHeader: String,
            @Query("page") page: Int?,
            @Query("count") count: Int?
    ): Call<ApiResponse<NotificationResponse>>

    /**
     * Sent as a form-encoded body with the whole filter as one "data" field.
     */
    @FormUrlEncoded
    @POST("notification-filter/set")
    fun setNotificationFilter(
        @Header("key") authHeader: String,
        @Field("data") notificationFilter: String
    ): Call<ApiResponse<List<NotificationFilterModel>>>

    /**
     * Returns the current filter list for the key given in the header.
     */
    @GET("notification-filter")
    fun getNotificationFilter(
        @Header("key") authHeader: String
    ): Call<ApiResponse<List<NotificationFilterModel>>>

}
