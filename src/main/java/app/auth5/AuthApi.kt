/*
 * Declares the Retrofit endpoints for verification: sending codes by SMS, voice call, WhatsApp and
 * email, checking a PIN or authenticator code, plus lookups, chat and feedback. Each method only
 * builds a Call, and nothing is sent until the caller executes or enqueues it. Every POST is
 * form-encoded and carries the caller's token in the key header. The three GET lookups send no
 * header. Paths are relative, so the base URL of the Retrofit instance that creates this interface
 * decides where they land.
 */
package app.auth5

import app.api4.ApiResponse
import app.api4.GeneralModel2
import app.api4.ListPayload
import app.config.BlockedCountryList
import app.otp.RequestChangeDataOtpDto
import app.otp.RequestGeneralDto
import app.otp.VerifyPinDto
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    /**
     * The code type is sent twice: the nullable type goes as a query parameter and otpType as the
     * form field of the same name. Retrofit leaves out null query and field values, so a null
     * recipient or twoFaType is simply omitted.
     */
    @FormUrlEncoded
    @POST("otp/send-otp")
    fun sendOtp(
            @Header("key") key: String,
            @Query("type") type: String?,
            @Field("type") otpType: String,
            @Field("2fa_type") twoFaType: String?,
            @Field("recipient") recipient: String?
               ): Call<ApiResponse<RequestGeneralDto>>

    /**
     * Same path and fields as sendOtp, plus flow and old_uuid. The parameter named oldNumber is
     * what fills old_uuid.
     */
    @FormUrlEncoded
    @POST("otp/send-otp")
    fun sendOtpWithFlow(
            @Header("key") key: String,
            @Query("type") type: String?,
            @Field("type") otpType: String,
            @Field("2fa_type") twoFaType: String?,
            @Field("recipient") recipient: String?,
            @Field("flow") flow: String,
            @Field("old_uuid") oldNumber: String?
                       ): Call<ApiResponse<RequestGeneralDto>>

    /**
     * Shares the send-otp path with sendSmsOtp and differs from it by the hp field. The Void
     * payload means there is no model to read back.
     */
    @FormUrlEncoded
    @POST("send-otp")
    fun sendOtpToPhone(
            @Header("key") key: String,
            @Field("hp") recipient: String?,
            @Field("sms_type") otpType: String?,
            @Field("2fa_type") twoFaType: String?
                      ): Call<ApiResponse<Void>>

    /**
     * Same send-call path as sendCallOtp, but this variant also names the phone in hp.
     */
    @FormUrlEncoded
    @POST("send-call")
    fun sendCall(
            @Header("key") key: String,
            @Field("hp") phoneNumber: String?,
            @Field("2fa_type") twoFaType: String?
                ): Call<ApiResponse<RequestChangeDataOtpDto>>

    @FormUrlEncoded
    @POST("send-call")
    fun sendCallOtp(
            @Header("key") key: String,
            @Field("2fa_type") twoFaType: String?
                   ): Call<ApiResponse<RequestChangeDataOtpDto>>

    /**
     * Uses the changedata path and returns a RequestChangeDataOtpDto, unlike the plain send-otp
     * SMS calls, which return Void.
     */
    @FormUrlEncoded
    @POST("otp/send-call-changedata")
    fun sendCallChangeOtp(
            @Header("key") key: String,
            @Field("type") otpType: String?,
            @Field("2fa_type") twoFaType: String?
                         ): Call<ApiResponse<RequestChangeDataOtpDto>>

    @FormUrlEncoded
    @POST("send-otp")
    fun sendSmsOtp(
            @Header("key") key: String,
            @Field("sms_type") type: String,
            @Field("2fa_type") twoFaType: String?
                  ): Call<ApiResponse<Void>>

    @FormUrlEncoded
    @POST("otp/send-sms-changedata")
    fun sendSmsChangeOtp(
            @Header("key") key: String,
            @Field("type") otpType: String?,
            @Field("2fa_type") twoFaType: String?
                        ): Call<ApiResponse<RequestChangeDataOtpDto>>

    @FormUrlEncoded
    @POST("send-wa")
    fun sendWhatsAppOtp(
            @Header("key") key: String,
            @Field("wa_type") type: String,
            @Field("2fa_type") twoFaType: String?
                       ): Call<ApiResponse<RequestChangeDataOtpDto>>

    @FormUrlEncoded
    @POST("send-email-otp")
    fun sendEmailOtp(
            @Header("key") key: String,
            @Field("type") type: String
                    ): Call<ApiResponse<Void>>

    @FormUrlEncoded
    @POST("otp/send-email-changedata")
    fun sendEmailChangeOtp(
            @Header("key") key: String,
            @Field("type") type: String
                          ): Call<ApiResponse<RequestChangeDataOtpDto>>

    @FormUrlEncoded
    @POST("request_email_code")
    fun requestEmailCode(
            @Header("key") key: String,
            @Field("email") email: String,
            @Field("type") type: String
                        ): Call<ApiResponse<Void>>

    /**
     * The signature argument is sent as the pin field and serverKey as signed_data. The challenge
     * and nonce travel in headers, and every entry of parameters is added as one more form field.
     */
    @FormUrlEncoded
    @POST("auth/pin/verify")
    fun verifyPin(
            @Header("key") key: String,
            @Header("nonce-challenge") challenge: String,
            @Header("nonce") nonce : String,
            @Field("flow") flow: String,
            @Field("pin") signature: String,
            @Field("signed_data") serverKey: String,
            @FieldMap parameters: Map<String, String>
                 ): Call<ApiResponse<VerifyPinDto>>

    /**
     * Takes only the authenticator code and none of the PIN's nonce headers or signed fields.
     */
    @FormUrlEncoded
    @POST("auth/gauth/verify")
    fun verifyGauthOtp(
            @Header("key") key: String,
            @Field("gauth_otp") gauthOtp: String?
                 ): Call<ApiResponse<VerifyPinDto>>

    /**
     * Sends no key header, only the optional state query.
     */
    @GET("general/blocked-country")
    fun getBlockedCountries(
            @Query("state") state: String?
                           ): Call<ApiResponse<BlockedCountryList>>

    @FormUrlEncoded
    @POST("chatroom/send_message")
    fun sendChatMessage(
            @Header("key") key: String,
            @Field("message") message: String
                       ): Call<ApiResponse<Void>>

    @FormUrlEncoded
    @POST("profile/feedback")
    fun submitFeedback(
            @Header("key") key: String,
            @Field("rating") rating: Int,
            @Field("review") review: String
                      ): Call<ApiResponse<Void>>

    @GET("general/province")
    fun getProvinces(
                    ): Call<ApiResponse<List<GeneralModel2>>>

    /**
     * Like getProvinces, this sends no key header. provinceId is the only input.
     */
    @GET("general/city")
    fun getCities(
            @Query("province_id") provinceId: String
                      ): Call<ApiResponse<ListPayload<GeneralModel2>>>

}
