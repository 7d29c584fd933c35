/*
 * Declares the Retrofit endpoints for login, identity-provider checks, PIN and biometric token
 * handling, PIN change and reset, and pre-registration password creation. Each method only builds
 * a Call, which the caller must execute or enqueue. Paths are relative and resolve against the
 * Retrofit base URL. Form-encoded methods send their @Field values as the request body, while
 * headers such as key, nonce and nonce-challenge are supplied per call. Most responses wrap
 * LoginState in ApiResponse, so callers can treat login and token-refresh results alike.
 */
package auth.network

import canary.CanaryIdpResponse
import canary.CreatePasswordResponse
import app.api4.ApiResponse
import app.auth.model.LoginState
import app.otp.VerifyPinDto
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * validateLogin has no form annotation and sends only its IDP-Authorization header with an empty
 * body. In preRegister, a null isSkipPassword is left out of the form because Retrofit skips null
 * field values. resetPin's FieldMap adds each entry of data as an extra form field next to the
 * named ones. changePin returns ApiResponse<Void>, so its result carries no payload.
 */
interface AuthApi {
    /**
     * Login with email and password
     */
    @FormUrlEncoded
    @POST("auth/login")
    fun login(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("lang") lang: String,
    ): Call<ApiResponse<LoginState>>

    /**
     * Check if user is using IDP login
     */
    @FormUrlEncoded
    @POST("auth/is-using-idp")
    fun isUsingIdp(
        @Field("email") email: String,
        @Field("password") password: String,
    ): Call<ApiResponse<CanaryIdpResponse>>

    /**
     * Validate login with IDP authorization
     */
    @POST("auth/validate-login")
    fun validateLogin(
        @Header("IDP-Authorization") authorization: String,
    ): Call<ApiResponse<LoginState>>

    /**
     * Refresh token with PIN
     */
    @FormUrlEncoded
    @POST("auth/pin/refresh-token")
    fun refreshPinToken(
        @Header("key") key: String,
        @Header("nonce-challenge") nonceChallenge: String,
        @Field("pin") pin: String,
        @Field("signed_data") signedData: String,
        @Field("refresh_token") refreshToken: String,
    ): Call<ApiResponse<LoginState>>

    /**
     * Request PIN
     */
    @FormUrlEncoded
    @POST("auth/pin/request")
    fun requestPin(
        @Header("key") key: String,
        @Field("pin") pin: String,
    ): Call<ApiResponse<LoginState>>

    /**
     * Verify PIN
     */
    @FormUrlEncoded
    @POST("auth/pin/verify")
    fun verifyPin(
        @Header("key") key: String,
        @Header("nonce") nonce: String,
        @Header("nonce-challenge") nonceChallenge: String,
        @Field("pin") pin: String,
        @Field("signed_data") signedData: String,
    ): Call<ApiResponse<VerifyPinDto>>

    /**
     * Refresh biometric token
     */
    @FormUrlEncoded
    @POST("biometric/refresh-token")
    fun refreshBiometricToken(
        @Header("key") key: String,
        @Header("nonce-challenge") nonceChallenge: String,
        @Field("signed_data") signedData: String,
        @Field("old_token") oldToken: String,
        @Field("refresh_token") refreshToken: String,
    ): Call<ApiResponse<LoginState>>

    /**
     * Change PIN
     */
    @FormUrlEncoded
    @POST("auth/pin/change")
    fun changePin(
        @Header("key") key: String,
        @Field("pin") pin: String,
        @Field("new_pin") newPin: String,
        @Field("new_pin_confirmation") newPinConfirmation: String,
    ): Call<ApiResponse<Void>>

    /**
     * Pre register create password
     */
    @FormUrlEncoded
    @POST("pre-register-create-password")
    fun preRegister(
        @Header("OAUTH-Authorization") oauthAuthorization: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("password_confirm") passwordConfirm: String,
        @Field("is_skip_password") isSkipPassword: Boolean?,
    ): Call<ApiResponse<CreatePasswordResponse>>

    /**
     * Reset PIN
     */
    @FormUrlEncoded
    @POST("auth/pin/reset")
    fun resetPin(
        @Header("key") key: String,
        @Field("new_pin") newPin: String,
        @Field("new_pin_confirmation") newPinConfirmation: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @FieldMap data: Map<String, String>,
    ): Call<ApiResponse<LoginState>>
}
