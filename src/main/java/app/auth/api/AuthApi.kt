/*
 * Declares Retrofit endpoints: one checks an OAuth2 token sent in the Authorization header, the
 * other posts login fields form-encoded with two separate authorization headers; each returns an
 * unexecuted Call.
 */
package app.auth.api

import app.auth.model.AccountInfo
import app.auth.model.LoginResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import app.api4.ApiResponse

interface AuthApi {

    @POST("validate-oauth2-token")
    fun validateOauthToken(
        @Header("Authorization") token: String
    ): Call<ApiResponse<AccountInfo>>

    @FormUrlEncoded
    @POST("auth/validate-login")
    fun validateLogin(
        @Header("IDP-Authorization") idpAuth: String,
        @Header("OAUTH-Authorization") oauthAuth: String,
        @FieldMap params: Map<String, String>
    ): Call<ApiResponse<LoginResponse>>
}
