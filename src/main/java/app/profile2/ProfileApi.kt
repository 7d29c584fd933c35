/*
 * Declares Retrofit calls to the profile endpoints, each sending the session key in a "key" header
 * and wrapping its body in ApiResponse. The two form-encoded POSTs send their arguments as the
 * form fields named in @Field.
 */
package app.profile2

import app.api4.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import user.profile.AttestationResult
import user.profile.ProfileResponse

interface ProfileApi {

    @GET("profile")
    fun getAccount(
        @Header("key") key: String
    ): Call<ApiResponse<ProfileResponse>>

    @POST("auth/logout")
    fun logout(
        @Header("key") key: String
    ): Call<ApiResponse<Void?>>

    @FormUrlEncoded
    @POST("update-fcm-token")
    fun updateFcmToken(
        @Header("key") key: String?,
        @Field("fcm_token") deviceToken: String,
        @Field("app") platform: String,
        @Field("type") deviceType: String
    ): Call<ApiResponse<Void?>>

    @FormUrlEncoded
    @POST("profile/verify-security-liveness")
    fun verifySecurityLiveness(
        @Header("key") key: String,
        @Field("verdict_token") ignored: String?,
        @Field("liveness_id") livenessId: String
    ): Call<ApiResponse<AttestationResult?>>
}
