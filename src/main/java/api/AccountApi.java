/*
 * Declares the Retrofit endpoints for account, profile, two-factor and reference-data requests.
 * Retrofit builds the implementation, so each method describes one HTTP request and returns an
 * unexecuted Call that the caller runs with execute or enqueue. Paths have no leading slash, so
 * they resolve against the base URL the Retrofit instance was built with. Authenticated methods
 * pass a String as the key header. Several endpoints are reached by more than one method,
 * differing only in which form fields are sent, so callers can pick a variant instead of building
 * a field map.
 */
package api;

import id.co.alrozo.models.google_auth_config_response.GoogleAuthConfigResponse;
import id.co.alrozo.models.response.ListModel;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.ChangePasswordResponse;
import id.co.alrozo.models.response.account.EnableGAuthResponse;
import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.models.response.account.KredibelOptionModel;
import id.co.alrozo.models.response.account.PhoneResponse;
import id.co.alrozo.models.response.account.UnlockAccountResponse;
import id.co.alrozo.models.response.account.VerifyEmailModel;
import id.co.alrozo.models.response.account.VerifyPinModel;
import id.co.alrozo.models.response.deleteaccount.DeleteAccountResponse;
import id.co.alrozo.models.response.deleteaccount.DeleteAccountStatus;
import id.co.alrozo.models.response.deleteaccount.DeleteAccountText;
import id.co.alrozo.models.response.funds.FinanceInfoResponse;
import id.co.alrozo.models.response.twoFactor.CitcallResponse;
import id.co.alrozo.models.response.twoFactor.LostGAuthResponse;
import id.co.alrozo.models.response.version.VersionModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AccountApi {
    /**
     * This lookup and the others under general/ up to getVersion send no key header. Their
     * response shapes differ: some wrap the data in ListModel and others in a plain List, so
     * callers must unwrap each one accordingly.
     */
    @GET("general/country")
    Call<ResponseModel<ListModel<String>>> getCountries();

    @GET("general/province")
    Call<ResponseModel<List<GeneralModel>>> getProvinces();

    @GET("general/city")
    Call<ResponseModel<ListModel<GeneralModel>>> getCities(@Query("province_id") String provinceId);

    @GET("general/job")
    Call<ResponseModel<List<GeneralModel>>> getJobs();

    @GET("general/relative")
    Call<ResponseModel<ListModel<GeneralModel>>> getRelatives();

    @GET("general/document-options-kredibel")
    Call<ResponseModel<List<KredibelOptionModel>>> getKredibelOptions();

    @GET("general/version")
    Call<ResponseModel<VersionModel>> getVersion();

    @GET("general/text-delete-acount-confirm")
    Call<ResponseModel<DeleteAccountText>> getDeleteAccountText(
            @Header("key") String apiKey
    );

    @GET("general/text-before-delete-acount-confirm")
    Call<ResponseModel<DeleteAccountText>> getDeleteAccountConfirmText(
            @Header("key") String apiKey
    );

    @FormUrlEncoded
    @POST("auth/send-again")
    Call<ResponseModel<VerifyEmailModel>> resendVerificationEmail(
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST("auth/forgot-password")
    Call<ResponseModel<Void>> forgotPassword(
            @Field("email") String email
    );

    /**
     * verifyPin, verifySmsPin and verifyCallPin all post to auth/pin/verify with the same headers
     * and pin field. They differ only in whether the second code is sent as gauth_pin, sms_pin or
     * call_pin, so choosing a method only chooses that field name.
     */
    @FormUrlEncoded
    @POST("auth/pin/verify")
    Call<ResponseModel<VerifyPinModel>> verifyPin(
            @Header("key") String apiKey,
            @Header("nonce") String nonce,
            @Field("pin") String pin,
            @Field("gauth_pin") String gauthPin
    );

    @FormUrlEncoded
    @POST("auth/pin/verify")
    Call<ResponseModel<VerifyPinModel>> verifySmsPin(
            @Header("key") String apiKey,
            @Header("nonce") String nonce,
            @Field("pin") String pin,
            @Field("sms_pin") String smsPin
    );

    @FormUrlEncoded
    @POST("auth/pin/verify")
    Call<ResponseModel<VerifyPinModel>> verifyCallPin(
            @Header("key") String apiKey,
            @Header("nonce") String nonce,
            @Field("pin") String pin,
            @Field("call_pin") String callPin
    );

    /**
     * The methods under gauth/ send the authenticator code as gauth_pin, while the auth/gauth/
     * methods further down send it as gauth_otp.
     */
    @FormUrlEncoded
    @POST("gauth/enable_step_1")
    Call<ResponseModel<Void>> enableGAuthStep1(
            @Header("key") String apiKey,
            @Field("gauth_secret") String gauthSecret,
            @Field("gauth_pin") String gauthPin
    );

    /**
     * Three methods share gauth/enable_step_2. The two Void variants send the code as sms_pin or
     * call_pin with a primitive int type that is always sent. enableGAuthStep2 instead takes a
     * nullable Integer type and arbitrary extra fields, and returns a typed EnableGAuthResponse.
     */
    @FormUrlEncoded
    @POST("gauth/enable_step_2")
    Call<ResponseModel<Void>> enableGAuthWithSmsPin(
            @Header("key") String apiKey,
            @Field("gauth_secret") String gauthSecret,
            @Field("sms_pin") String gauthPin,
            @Field("type") int type
    );

    /**
     * A null type is omitted from the form. Entries in params are appended after the named fields,
     * and a null map value makes Retrofit throw when the request is created.
     */
    @FormUrlEncoded
    @POST("gauth/enable_step_2")
    Call<ResponseModel<EnableGAuthResponse>> enableGAuthStep2(
            @Header("key") String apiKey,
            @Field("gauth_secret") String gauthSecret,
            @Field("type") Integer type,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("gauth/enable_step_2")
    Call<ResponseModel<Void>> enableGAuthWithCallPin(
            @Header("key") String apiKey,
            @Field("gauth_secret") String gauthSecret,
            @Field("call_pin") String gauthPin,
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("gauth/disable-gauth")
    Call<ResponseModel<Void>> disableGAuth(
            @Header("key") String apiKey,
            @Field("gauth_pin") String gauthPin
    );

    /**
     * Declared POST with no body annotation, so Retrofit sends an empty request body and the
     * request carries only the key header.
     */
    @POST("profile/recovery-acount-email-status")
    Call<ResponseModel<Void>> checkRecoveryAccountEmailStatus(
            @Header("key") String apiKey
    );

    @POST("profile/deleted-acount-email-status")
    Call<ResponseModel<Void>> getDeletedAccountEmailStatus(
            @Header("key") String apiKey
    );

    @GET("profile/current-phone")
    Call<ResponseModel<PhoneResponse>> getCurrentPhone(
            @Header("key") String apiKey
    );

    /**
     * The header parameters come nonce first and key second, the reverse of verifyPin. Both are
     * Strings, so swapped arguments still compile and would send each value under the other
     * header.
     */
    @FormUrlEncoded
    @POST("profile/change-phone")
    Call<ResponseModel<Void>> changePhone(
            @Header("nonce") String nonce,
            @Header("key") String apiKey,
            @Field("hp") String phone
    );

    @FormUrlEncoded
    @POST("profile/verify-phone")
    Call<ResponseModel<Void>> verifyPhone(
            @Header("key") String apiKey,
            @Field("sms_pin") String smsPin
    );

    /**
     * Four methods post to send-call with different combinations of hp and call_type. Every
     * variant sends 2fa_type and returns a CitcallResponse.
     */
    @FormUrlEncoded
    @POST("send-call")
    Call<ResponseModel<CitcallResponse>> sendCall(
            @Header("key") String apiKey,
            @Field("2fa_type") String type
    );

    @FormUrlEncoded
    @POST("send-call")
    Call<ResponseModel<CitcallResponse>> sendCallToPhone(
            @Header("key") String apiKey,
            @Field("hp") String phone,
            @Field("2fa_type") String twofaType
    );

    @FormUrlEncoded
    @POST("send-call")
    Call<ResponseModel<CitcallResponse>> sendCallWithPhone(
            @Header("key") String apiKey,
            @Field("hp") String phone,
            @Field("call_type") String type,
            @Field("2fa_type") String twofaType
    );

    @FormUrlEncoded
    @POST("send-call")
    Call<ResponseModel<CitcallResponse>> sendCallWithType(
            @Header("key") String apiKey,
            @Field("call_type") String callType,
            @Field("2fa_type") String type
    );

    /**
     * sendOtp and resendOtp build identical requests to send-otp, and sendOtpToPhone adds the hp
     * field. None of the three returns a payload.
     */
    @FormUrlEncoded
    @POST("send-otp")
    Call<ResponseModel<Void>> sendOtp(
            @Header("key") String apiKey,
            @Field("sms_type") String smsType,
            @Field("2fa_type") String twofaType
    );

    @FormUrlEncoded
    @POST("send-otp")
    Call<ResponseModel<Void>> resendOtp(
            @Header("key") String apiKey,
            @Field("sms_type") String smsType,
            @Field("2fa_type") String twofaType
    );

    @FormUrlEncoded
    @POST("send-otp")
    Call<ResponseModel<Void>> sendOtpToPhone(
            @Header("key") String apiKey,
            @Field("hp") String phone,
            @Field("sms_type") String smsType,
            @Field("2fa_type") String type
    );

    @FormUrlEncoded
    @POST("profile/request-recovery-acount")
    Call<ResponseModel<Void>> requestRecoveryAccount(
            @Header("key") String apiKey,
            @Field("resend_email") String resendEmail
    );

    @FormUrlEncoded
    @POST("profile/request-recovery-account-confirm")
    Call<ResponseModel<Void>> confirmRecoveryAccount(
            @Header("key") String apiKey,
            @Field("pin") String pin,
            @FieldMap Map<String, String> params
    );

    /**
     * Recovery and deletion each have an older confirm endpoint returning Void and a newer one
     * that also posts signed_data and returns a DeleteAccountResponse.
     */
    @FormUrlEncoded
    @POST("profile/new-request-recovery-account-confirm")
    Call<ResponseModel<DeleteAccountResponse>> confirmNewRecoveryAccount(
            @Header("key") String apiKey,
            @Field("pin") String pin,
            @Field("signed_data") String signedData,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("profile/delete-account-sendmail")
    Call<ResponseModel<Void>> sendDeleteAccountEmail(
            @Header("key") String apiKey,
            @Field("reason") String reason,
            @Field("resend_email") String resendEmail
    );

    @FormUrlEncoded
    @POST("profile/back-transaction-delete-acount")
    Call<ResponseModel<Void>> backFromDeleteAccount(
            @Header("key") String apiKey,
            @Field("option") String option
    );

    /**
     * Any extra fields arrive through params. If params also holds a pin key, the form carries pin
     * twice, because map entries are appended rather than merged with the named fields.
     */
    @FormUrlEncoded
    @POST("profile/delete-account-confirm")
    Call<ResponseModel<Void>> confirmDeleteAccount(
            @Header("key") String apiKey,
            @Field("pin") String pin,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("profile/new-delete-account-confirm")
    Call<ResponseModel<DeleteAccountResponse>> confirmNewDeleteAccount(
            @Header("key") String apiKey,
            @Field("reason") String reason,
            @Field("pin") String pin,
            @Field("signed_data") String signedData,
            @FieldMap Map<String, String> params
    );

    @GET("profile/delete-account-status")
    Call<ResponseModel<DeleteAccountStatus>> getDeleteAccountStatus(
            @Header("key") String apiKey
    );

    /**
     * The three password values go out as separate fields, followed by any params under the same
     * null-value rule as the other field maps.
     */
    @FormUrlEncoded
    @POST("profile/change-password")
    Call<ResponseModel<ChangePasswordResponse>> changePassword(
            @Header("key") String apiKey,
            @Field("old_password") String oldPassword,
            @Field("password") String password,
            @Field("password2") String retypePassword,
            @FieldMap Map<String, String> params
    );

    /**
     * Typed as ResponseModel<Object>, so the payload is deserialized without a concrete model
     * class and callers must inspect its structure themselves.
     */
    @FormUrlEncoded
    @POST("profile/save-additional-profile")
    Call<ResponseModel<Object>> saveAdditionalProfile(
            @Header("key") String apiKey,
            @Field("name") String name,
            @Field("tempat_lahir") String tempatLahir,
            @Field("tanggal_lahir") String tanggalLahir
    );


    @Multipart
    @POST("profile/verify")
    Call<ResponseModel<Void>> verifyProfile(
            @Header("key") String apiKey,
            @Part("name") RequestBody name,
            @Part("gender") RequestBody gender,
            @Part("nama_baru") RequestBody newName,
            @Part("alasan_ganti_nama") RequestBody newNameReason,
            @Part("nik") RequestBody nik,
            @Part("tempat_lahir") RequestBody tempatLahir,
            @Part("tanggal_lahir") RequestBody tanggalLahir,
            @Part("warga_negara") RequestBody wargaNegara,
            @Part("ktp_expired") RequestBody exipredKtp,
            @Part("ktp_no_expired") RequestBody expiredKtpNumber,
            @Part("pekerjaan") RequestBody pekerjaan,
            @Part("alt_phone") RequestBody phone,
            @Part("relatives") RequestBody relative,
            @Part("address") RequestBody address,
            @Part("city") RequestBody city,
            @Part("province") RequestBody province,
            @Part("postcode") RequestBody postcode,
            @Part("nama_kerabat") RequestBody namaKerabat,
            @Part MultipartBody.Part selfie,
            @Part MultipartBody.Part ktp
    );

    /**
     * Address changes post new_-prefixed fields plus any params as a plain form, unlike the
     * multipart verifyProfile.
     */
    @FormUrlEncoded
    @POST("profile/edit-profile")
    Call<ResponseModel<Void>> editProfile(
            @Header("key") String apiKey,
            @Field("new_address") String address,
            @Field("new_province") String provinceId,
            @Field("new_city") String cityId,
            @Field("new_postcode") String postCode,
            @FieldMap Map<String, String> params
    );

    @GET("finance")
    Call<ResponseModel<FinanceInfoResponse>> getFinanceInfo(
            @Header("key") String apiKey
    );

    /**
     * Both profile/enable-gauth and auth/gauth/enable return a GoogleAuthConfigResponse. The
     * second sits under the same auth/gauth/ prefix as the gauth_otp methods below it.
     */
    @GET("profile/enable-gauth")
    Call<ResponseModel<GoogleAuthConfigResponse>> getGAuthConfig(
            @Header("key") String apiKey
    );

    @GET("auth/gauth/enable")
    Call<ResponseModel<GoogleAuthConfigResponse>> getGAuthEnableConfig(
            @Header("key") String apiKey
    );

    @FormUrlEncoded
    @POST("auth/gauth/enable-step-2")
    Call<ResponseModel<EnableGAuthResponse>> enableGAuthV2(
            @Header("key") String apiKey,
            @Field("gauth_secret") String gauthSecret,
            @Field("type") Integer type,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("auth/gauth/enable-step-1")
    Call<ResponseModel<Void>> enableGAuthStep1V2(
            @Header("key") String apiKey,
            @Field("gauth_secret") String gauthSecret,
            @Field("gauth_otp") String gauthPin
    );

    @FormUrlEncoded
    @POST("auth/gauth/disable")
    Call<ResponseModel<Void>> disableGAuthOtp(
            @Header("key") String apiKey,
            @Field("gauth_otp") String gauthPin
    );

    /**
     * Both unlock methods post to profile/unlock-submit-pin, and the value passed as authType is
     * sent as the key header. This variant sends arbitrary params and gets a typed response, while
     * the other sends only unlock_pin.
     */
    @FormUrlEncoded
    @POST("profile/unlock-submit-pin")
    Call<ResponseModel<UnlockAccountResponse>> submitUnlockPin(
            @Header("key") String authType,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("profile/unlock-submit-pin")
    Call<ResponseModel<Void>> submitUnlockPinCode(
            @Header("key") String authType,
            @Field("unlock_pin") String unlockPin
    );

    /**
     * Sends email and hp alongside any params to gauth/reset-gauth, with the key header filled
     * from authType as in the unlock methods.
     */
    @FormUrlEncoded
    @POST("gauth/reset-gauth")
    Call<ResponseModel<LostGAuthResponse>> resetGAuth(
            @Header("key") String authType,
            @Field("email") String email,
            @Field("hp") String phone,
            @FieldMap Map<String, String> params
    );
}
