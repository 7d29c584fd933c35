/*
 * Retrofit declaration of the general endpoints: push token update, feature status, help link,
 * version config, relatives and reasons. Each method returns an unexecuted Call whose body is
 * wrapped in ApiResponse. The base URL comes from the Retrofit instance that creates the
 * implementation.
 */
package generalapi

import app.api4.ApiResponse
import app.api4.ListPayload
import app.config.ConfigItemList
import app.config.FeatureConfig
import app.config.FeatureStatus
import app.config.RelativeInfo
import app.config.ReasonItem
import retrofit2.Call
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Field
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("update-fcm-token") fun updateFcmToken(
        @Header("key") header: String?,
        @Field("fcm_token") push: String,
        @Field("app") app: String,
        @Field("type") type: String
    ): Call<ApiResponse<Void>>

    /**
     * This POST sends no body and relies only on the key header.
     */
    @POST("general/feature-status") fun getFeatureStatus(@Header("key") header: String):
            Call<ApiResponse<FeatureStatus>>

    @GET("general/link_help_zendesk") fun getZendeskHelpLink():
            Call<ApiResponse<ConfigItemList>>

    @GET("general/version") fun getVersion(): Call<ApiResponse<FeatureConfig>>
    @GET("general/relative") fun getRelativeInfo(): Call<ApiResponse<ListPayload<RelativeInfo>>>
    @GET("general/reason") fun getReasonList(): Call<ApiResponse<ListPayload<ReasonItem>>>
}
