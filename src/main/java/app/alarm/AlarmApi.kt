/*
 * Retrofit endpoints for listing, configuring, adding or updating, and deleting price alarms.
 * Every call sends the "key" header, and each method returns a Call that does nothing until it is
 * executed or enqueued.
 */
package app.alarm

import app.api4.ApiResponse
import app.bradaro.AlarmConfigResponse
import app.bradaro.DeleteAlarmResponse
import app.bradaro.BradaRoResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AlarmApi {
    /**
     * Pair and type are sent as query parameters.
     */
    @GET("alarm/get-list-alarm")
    fun getAlarmList(
            @Header("key") headerKey: String,
            @Query("pair") pair: String,
            @Query("type") type: String
    ): Call<ApiResponse<BradaRoResponse>>

    /**
     * Form-encoded pair and price fields go in the body, and the response carries no typed data.
     */
    @FormUrlEncoded
    @POST("alarm/add-update-alarm")
    fun addOrUpdateAlarm(
            @Header("key") headerKey: String,
            @Field("pair") pair: String,
            @Field("price") price: String
    ): Call<ApiResponse<Void>>

    @GET("alarm/get-config-alarm")
    fun getAlarmConfig(@Header("key") headerKey: String): Call<ApiResponse<AlarmConfigResponse>>

    /**
     * The alarm to delete is chosen by its id, sent as a form field.
     */
    @FormUrlEncoded
    @POST("alarm/delete-alarm")
    fun deleteAlarm(
            @Header("key") headerKey: String,
            @Field("id") id: String
    ): Call<ApiResponse<DeleteAlarmResponse>>
}
