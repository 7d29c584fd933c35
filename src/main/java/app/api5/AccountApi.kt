/*
 * Declares the account HTTP endpoints as a Retrofit service. Each method maps to one relative
 * path, and calling it only builds a Call, which the caller must then execute or enqueue.
 * Form-encoded methods send their @Field values and any @FieldMap entries as the request body, in
 * parameter order. Retrofit leaves out null @Field and @Header values, but throws on a null map,
 * null key or null value in a @FieldMap. Most calls send a key header, and the three registration
 * calls send an OAUTH-Authorization header instead or as well. Responses come wrapped in
 * ApiResponse or ApiResponse2 around the payload type.
 */
package app.api5

import app.api4.ApiResponse
import app.api4.ApiResponse2
import accountmodel.ChangeDataResponse
import accountmodel.LostCredentialResponse
import app.deleteaccount.DeleteAccountResponse2
import app.deleteaccount.DeleteAccountTextResponse
import app.config.ConfigItemList
import app.config.ReferralDetailResponse
import app.invited.model.EditPhotoModel
import app.referral.CommissionResponse
import app.referral.DownLineResponse
import app.referral.ReferralResponse
import registration.CreatePasswordResponse
import registration.PreRegisterIDPResponse
import registration.RegisterIDPResponse
import registration.SubscriptionResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountApi {

    /**
     * skipPassword goes over as the string form of the Boolean, true or false, and a null value
     * drops the field entirely.
     */
    @FormUrlEncoded
    @POST("pre-register-create-password")
    fun preRegisterCreatePassword(
        @Header("OAUTH-Authorization") oauthHeader: String?,
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("password_confirm") confirmPassword: String?,
        @Field("is_skip_password") skipPassword: Boolean?
    ): Call<ApiResponse<CreatePasswordResponse>>

    /**
     * The email field is written before the map entries, so a map that also holds an email key
     * makes the body carry that field twice.
     */
    @FormUrlEncoded
    @POST("new-register")
    fun newRegister(
        @Header("OAUTH-Authorization") oauthHeader: String?,
        @Header("key") key: String?,
        @Field("email") email: String?,
        @FieldMap params: MutableMap<String?, String?>?
    ): Call<ApiResponse<RegisterIDPResponse>>

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body, and
     * ApiResponse2<Void> has no payload to read.
     */
    @POST("auth/lock-account/device")
    fun lockAccountDeviceAuth(@Header("key") key: String?): Call<ApiResponse2<Void>>

    /**
     * The reason, pin and signed_data fields come before the map entries, and a null pin or
     * signed_data is omitted rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("profile/new-delete-account-confirm")
    fun deleteAccountConfirm(
        @Header("key") key: String?,
        @Field("reason") reason: String?,
        @Field("pin") pin: String?,
        @Field("signed_data") signedData: String?,
        @FieldMap params: MutableMap<String?, String?>?
    ): Call<ApiResponse<DeleteAccountResponse2>>

    /**
     * Not form-encoded: the Retrofit instance's converter turns the EditPhotoModel into the
     * request body.
     */
    @POST("profile/change-photo")
    fun changeProfilePhoto(
        @Header("key") header: String,
        @Body request: EditPhotoModel
    ) : Call<ApiResponse<Void?>>

    @FormUrlEncoded
    @POST("referral/downline")
    fun getReferralDownline(
        @Header("key") key: String,
        @Field("status") status: String
    ) : Call<ApiResponse<DownLineResponse>>

    @FormUrlEncoded
    @POST("profile/edit-profile")
    fun editProfile(
        @Header("key") key: String,
        @Field("new_address") address: String?,
        @Field("new_province") province: String?,
        @Field("new_city") city: String?,
        @Field("new_postcode") postcode: String?,
        @FieldMap params: MutableMap<String?, String?>?
    ) : Call<ApiResponse<Void?>>

    @GET("general/text-before-delete-acount-confirm")
    fun getTextBeforeDeleteAccount(
        @Header("key") key: String?
    ): Call<ApiResponse<DeleteAccountTextResponse?>?>

    @GET("referral")
    fun getReferral(
        @Header("key") key: String?
    ): Call<ApiResponse<ReferralResponse?>?>

    @POST("profile/get-subscription")
    fun getSubscription(
        @Header("key") key: String?
    ): Call<ApiResponse<SubscriptionResponse?>?>

    @FormUrlEncoded
    @POST("profile/edit-setting")
    fun editSetting(
        @Header("key") key: String,
        @Field("language") lang: String?
    ): Call<ApiResponse<Void?>>

    /**
     * Here the map's keys and values are non-null by type, so the null-entry failure that the
     * nullable maps elsewhere can hit at call time cannot occur.
     */
    @FormUrlEncoded
    @POST("profile/modify-data-liveness")
    fun modifyDataLiveness(
        @Header("key") key: String?,
        @Field("verdict_token") verdict_token: String?,
        @Field("type") type: String?,
        @Field("liveness_id") liveness_id: String?,
        @FieldMap params: MutableMap<String, String>
    ): Call<ApiResponse<ChangeDataResponse?>?>

    /**
     * The request carries two nonce headers alongside the OAuth header. The map entries come
     * before the named fields in the body, and username, password, resiko and referral_username
     * must be non-null.
     */
    @FormUrlEncoded
    @POST("new-pre-register")
    fun newPreRegister(
        @Header("nonce") nonce: String?,
        @Header("nonce-challenge") nonceChallenge: String?,
        @Header("OAUTH-Authorization") oauthHeader: String?,
        @FieldMap params: MutableMap<String, String>,
        @Field("username") username: String,
        @Field("hp") hp: String?,
        @Field("email") email: String?,
        @Field("password") password: String,
        @Field("resiko") risk: String,
        @Field("referral_username") referralUsername: String
    ): Call<ApiResponse<PreRegisterIDPResponse?>?>

    @GET("general/link_help_zendesk")
    fun getLinkHelpZendesk(): Call<ApiResponse<ConfigItemList?>?>

    @GET("general/text-delete-acount-confirm")
    fun getTextDeleteAccountConfirm(
        @Header("key") key: String?
    ) : Call<ApiResponse<DeleteAccountTextResponse?>?>

    @GET("referral/detail")
    fun getReferralDetail(
        @Header("key") key: String
    ): Call<ApiResponse<ReferralDetailResponse?>?>

    @FormUrlEncoded
    @POST("referral/commission")
    fun getReferralCommission(
        @Header("key") key: String,
        @Field("period") period: String
    ): Call<ApiResponse<CommissionResponse?>?>

    /**
     * status is a non-null Boolean, so the field is always present as true or false.
     */
    @FormUrlEncoded
    @POST("profile/subscription")
    fun updateSubscription(
        @Header("key") key: String,
        @Field("type") type: String,
        @Field("status") status: Boolean
    ): Call<ApiResponse<Void?>?>

    @POST("profile/remove-photo")
    fun removePhoto(@Header("key") key: String?): Call<ApiResponse<Void?>?>

    /**
     * Both maps are appended in order, and a key present in both is sent twice rather than
     * overwritten.
     */
    @FormUrlEncoded
    @POST("profile/lost-phone")
    fun lostPhone(
        @Header("key") key: String,
        @Field("type") type: String,
        @FieldMap params: MutableMap<String, String>,
        @FieldMap params2: MutableMap<String, String>
    ): Call<ApiResponse<LostCredentialResponse?>?>
}
