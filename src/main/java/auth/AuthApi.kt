/*
 * Retrofit endpoint that posts device id, client and key as form fields to generate_token and
 * yields a call for a token response; Retrofit omits null field values.
 */
package auth

import api.model.ResponseUnifiedModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import exchange.websocket.WsTokenData

internal interface AuthApi {
    @FormUrlEncoded
    @POST("generate_token")
    fun generateToken(
        @Field("device_id")
        deviceId: String?,
        @Field("client")
        client: String?,
        @Field("key")
        key: String?
    ): Call<ResponseUnifiedModel<WsTokenData?>?>?
}
