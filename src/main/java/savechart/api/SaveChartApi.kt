/*
 * Declares the Retrofit endpoints for listing, adding or updating, and removing saved charts per
 * symbol; the list uses a query parameter, the two POSTs send form fields.
 */
package savechart.api

import app.api4.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SaveChartApi {

    @GET("save-chart/list")
    fun getSavedChartList(
        @Query("symbol") s: String?
    ): Call<ApiResponse<Any>>

    @POST("save-chart/add-update")
    @FormUrlEncoded
    fun addOrUpdateSavedChart(
        @Field("name") n: String?,
        @Field("symbol") s: String?,
        @Field("content") c: String?,
        @Field("resolution") r: String?,
        @Field("id") id: String?
    ): Call<ApiResponse<Void>>

    @POST("save-chart/remove")
    @FormUrlEncoded
    fun removeSavedChart(
        @Field("id") id: String?,
        @Field("symbol") s: String?
    ): Call<ApiResponse<Void>>
}
