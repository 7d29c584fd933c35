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

import qe0.d_2;

import se0.c_2;
import se0.e;
import se0.f_2;
import se0.i;
import se0.l_2;
import se0.o_2;
import se0.q;
import se0.t_2;

/**
 * Paths and field names live in the annotation strings, not in the Java names. Several methods
 * share one path, so a method name alone does not identify the endpoint. Renaming a Java parameter
 * leaves the field it fills unchanged.
 */
public interface AccountApi {
    @f_2("general/country")
    d_2<ResponseModel<ListModel<String>>> getCountries();

    @f_2("general/province")
    d_2<ResponseModel<List<GeneralModel>>> getProvinces();

    @f_2("general/city")
    d_2<ResponseModel<ListModel<GeneralModel>>> getCities(@t_2("province_id") String provinceId);

    @f_2("general/job")
    d_2<ResponseModel<List<GeneralModel>>> getJobs();

    @f_2("general/relative")
    d_2<ResponseModel<ListModel<GeneralModel>>> getRelatives();

    @f_2("general/document-options-kredibel")
    d_2<ResponseModel<List<KredibelOptionModel>>> getKredibelOptions();

    @f_2("general/version")
    d_2<ResponseModel<VersionModel>> getVersion();

    /**
     * Several paths here spell "acount". Leave every path string as written, because each is
     * matched character for character.
     */
    @f_2("general/text-delete-acount-confirm")
    d_2<ResponseModel<DeleteAccountText>> getDeleteAccountText(
            @i("key") String apiKey
    );

    @f_2("general/text-before-delete-acount-confirm")
    d_2<ResponseModel<DeleteAccountText>> getDeleteAccountConfirmText(
            @i("key") String apiKey
    );

    @e
    @o_2("auth/send-again")
    d_2<ResponseModel<VerifyEmailModel>> resendVerificationEmail(
            @c_2("email") String email
    );

    @e
    @o_2("auth/forgot-password")
    d_2<ResponseModel<Void>> forgotPassword(
            @c_2("email") String email
    );

    /**
     * verifyPin, verifySmsPin and verifyCallPin use one path. They differ only in the field that
     * carries the second code: gauth_pin, sms_pin or call_pin.
     */
    @e
    @o_2("auth/pin/verify")
    d_2<ResponseModel<VerifyPinModel>> verifyPin(
            @i("key") String apiKey,
            @i("nonce") String nonce,
            @c_2("pin") String pin,
            @c_2("gauth_pin") String gauthPin
    );

    @e
    @o_2("auth/pin/verify")
    d_2<ResponseModel<VerifyPinModel>> verifySmsPin(
            @i("key") String apiKey,
            @i("nonce") String nonce,
            @c_2("pin") String pin,
            @c_2("sms_pin") String smsPin
    );

    @e
    @o_2("auth/pin/verify")
    d_2<ResponseModel<VerifyPinModel>> verifyCallPin(
            @i("key") String apiKey,
            @i("nonce") String nonce,
            @c_2("pin") String pin,
            @c_2("call_pin") String callPin
    );

    @e
    @o_2("gauth/enable_step_1")
    d_2<ResponseModel<Void>> enableGAuthStep1(
            @i("key") String apiKey,
            @c_2("gauth_secret") String gauthSecret,
            @c_2("gauth_pin") String gauthPin
    );

    /**
     * The value travels under sms_pin even though the parameter is called gauthPin.
     * enableGAuthWithCallPin does the same with call_pin.
     */
    @e
    @o_2("gauth/enable_step_2")
    d_2<ResponseModel<Void>> enableGAuthWithSmsPin(
            @i("key") String apiKey,
            @c_2("gauth_secret") String gauthSecret,
            @c_2("sms_pin") String gauthPin,
            @c_2("type") int type
    );

    /**
     * This uses the same path as the sms and call variants. Here type is an Integer object rather
     * than an int, and any further fields come from params.
     */
    @e
    @o_2("gauth/enable_step_2")
    d_2<ResponseModel<EnableGAuthResponse>> enableGAuthStep2(
            @i("key") String apiKey,
            @c_2("gauth_secret") String gauthSecret,
            @c_2("type") Integer type,
            @se0.d_2 Map<String, String> params
    );

    @e
    @o_2("gauth/enable_step_2")
    d_2<ResponseModel<Void>> enableGAuthWithCallPin(
            @i("key") String apiKey,
            @c_2("gauth_secret") String gauthSecret,
            @c_2("call_pin") String gauthPin,
            @c_2("type") int type
    );

    @e
    @o_2("gauth/disable-gauth")
    d_2<ResponseModel<Void>> disableGAuth(
            @i("key") String apiKey,
            @c_2("gauth_pin") String gauthPin
    );

    /**
     * These two status calls send only key and no form fields.
     */
    @o_2("profile/recovery-acount-email-status")
    d_2<ResponseModel<Void>> checkRecoveryAccountEmailStatus(
            @i("key") String apiKey
    );

    @o_2("profile/deleted-acount-email-status")
    d_2<ResponseModel<Void>> getDeletedAccountEmailStatus(
            @i("key") String apiKey
    );

    @f_2("profile/current-phone")
    d_2<ResponseModel<PhoneResponse>> getCurrentPhone(
            @i("key") String apiKey
    );

    /**
     * Unlike verifyPin, nonce comes before key here. Callers passing arguments by position must
     * keep this order or the two values swap.
     */
    @e
    @o_2("profile/change-phone")
    d_2<ResponseModel<Void>> changePhone(
            @i("nonce") String nonce,
            @i("key") String apiKey,
            @c_2("hp") String phone
    );

    @e
    @o_2("profile/verify-phone")
    d_2<ResponseModel<Void>> verifyPhone(
            @i("key") String apiKey,
            @c_2("sms_pin") String smsPin
    );

    /**
     * Four methods share send-call. They differ in whether hp and call_type are included, and
     * 2fa_type is always sent.
     */
    @e
    @o_2("send-call")
    d_2<ResponseModel<CitcallResponse>> sendCall(
            @i("key") String apiKey,
            @c_2("2fa_type") String type
    );

    @e
    @o_2("send-call")
    d_2<ResponseModel<CitcallResponse>> sendCallToPhone(
            @i("key") String apiKey,
            @c_2("hp") String phone,
            @c_2("2fa_type") String twofaType
    );

    @e
    @o_2("send-call")
    d_2<ResponseModel<CitcallResponse>> sendCallWithPhone(
            @i("key") String apiKey,
            @c_2("hp") String phone,
            @c_2("call_type") String type,
            @c_2("2fa_type") String twofaType
    );

    @e
    @o_2("send-call")
    d_2<ResponseModel<CitcallResponse>> sendCallWithType(
            @i("key") String apiKey,
            @c_2("call_type") String callType,
            @c_2("2fa_type") String type
    );

    /**
     * sendOtp and resendOtp are identical in path and fields, so only the method name tells them
     * apart.
     */
    @e
    @o_2("send-otp")
    d_2<ResponseModel<Void>> sendOtp(
            @i("key") String apiKey,
            @c_2("sms_type") String smsType,
            @c_2("2fa_type") String twofaType
    );

    @e
    @o_2("send-otp")
    d_2<ResponseModel<Void>> resendOtp(
            @i("key") String apiKey,
            @c_2("sms_type") String smsType,
            @c_2("2fa_type") String twofaType
    );

    @e
    @o_2("send-otp")
    d_2<ResponseModel<Void>> sendOtpToPhone(
            @i("key") String apiKey,
            @c_2("hp") String phone,
            @c_2("sms_type") String smsType,
            @c_2("2fa_type") String type
    );

    @e
    @o_2("profile/request-recovery-acount")
    d_2<ResponseModel<Void>> requestRecoveryAccount(
            @i("key") String apiKey,
            @c_2("resend_email") String resendEmail
    );

    @e
    @o_2("profile/request-recovery-account-confirm")
    d_2<ResponseModel<Void>> confirmRecoveryAccount(
            @i("key") String apiKey,
            @c_2("pin") String pin,
            @se0.d_2 Map<String, String> params
    );

    /**
     * The newer confirm paths add a signed_data field and return DeleteAccountResponse, while the
     * older ones return ResponseModel of Void.
     */
    @e
    @o_2("profile/new-request-recovery-account-confirm")
    d_2<ResponseModel<DeleteAccountResponse>> confirmNewRecoveryAccount(
            @i("key") String apiKey,
            @c_2("pin") String pin,
            @c_2("signed_data") String signedData,
            @se0.d_2 Map<String, String> params
    );

    @e
    @o_2("profile/delete-account-sendmail")
    d_2<ResponseModel<Void>> sendDeleteAccountEmail(
            @i("key") String apiKey,
            @c_2("reason") String reason,
            @c_2("resend_email") String resendEmail
    );

    @e
    @o_2("profile/back-transaction-delete-acount")
    d_2<ResponseModel<Void>> backFromDeleteAccount(
            @i("key") String apiKey,
            @c_2("option") String option
    );

    @e
    @o_2("profile/delete-account-confirm")
    d_2<ResponseModel<Void>> confirmDeleteAccount(
            @i("key") String apiKey,
            @c_2("pin") String pin,
            @se0.d_2 Map<String, String> params
    );

    @e
    @o_2("profile/new-delete-account-confirm")
    d_2<ResponseModel<DeleteAccountResponse>> confirmNewDeleteAccount(
            @i("key") String apiKey,
            @c_2("reason") String reason,
            @c_2("pin") String pin,
            @c_2("signed_data") String signedData,
            @se0.d_2 Map<String, String> params
    );

    @f_2("profile/delete-account-status")
    d_2<ResponseModel<DeleteAccountStatus>> getDeleteAccountStatus(
            @i("key") String apiKey
    );

    @e
    @o_2("profile/change-password")
    d_2<ResponseModel<ChangePasswordResponse>> changePassword(
            @i("key") String apiKey,
            @c_2("old_password") String oldPassword,
            @c_2("password") String password,
            @c_2("password2") String retypePassword,
            @se0.d_2 Map<String, String> params
    );

    /**
     * The field names tempat_lahir and tanggal_lahir are used as they stand, here and in
     * verifyProfile.
     */
    @e
    @o_2("profile/save-additional-profile")
    d_2<ResponseModel<Object>> saveAdditionalProfile(
            @i("key") String apiKey,
            @c_2("name") String name,
            @c_2("tempat_lahir") String tempatLahir,
            @c_2("tanggal_lahir") String tanggalLahir
    );


    /**
     * Each text field is a RequestBody the caller builds. selfie and ktp are the only parts with
     * no name in their annotation.
     */
    @l_2
    @o_2("profile/verify")
    d_2<ResponseModel<Void>> verifyProfile(
            @i("key") String apiKey,
            @q("name") RequestBody name,
            @q("gender") RequestBody gender,
            @q("nama_baru") RequestBody newName,
            @q("alasan_ganti_nama") RequestBody newNameReason,
            @q("nik") RequestBody nik,
            @q("tempat_lahir") RequestBody tempatLahir,
            @q("tanggal_lahir") RequestBody tanggalLahir,
            @q("warga_negara") RequestBody wargaNegara,
            @q("ktp_expired") RequestBody exipredKtp,
            @q("ktp_no_expired") RequestBody expiredKtpNumber,
            @q("pekerjaan") RequestBody pekerjaan,
            @q("alt_phone") RequestBody phone,
            @q("relatives") RequestBody relative,
            @q("address") RequestBody address,
            @q("city") RequestBody city,
            @q("province") RequestBody province,
            @q("postcode") RequestBody postcode,
            @q("nama_kerabat") RequestBody namaKerabat,
            @q MultipartBody.Part selfie,
            @q MultipartBody.Part ktp
    );

    @e
    @o_2("profile/edit-profile")
    d_2<ResponseModel<Void>> editProfile(
            @i("key") String apiKey,
            @c_2("new_address") String address,
            @c_2("new_province") String provinceId,
            @c_2("new_city") String cityId,
            @c_2("new_postcode") String postCode,
            @se0.d_2 Map<String, String> params
    );

    @f_2("finance")
    d_2<ResponseModel<FinanceInfoResponse>> getFinanceInfo(
            @i("key") String apiKey
    );

    @f_2("profile/enable-gauth")
    d_2<ResponseModel<GoogleAuthConfigResponse>> getGAuthConfig(
            @i("key") String apiKey
    );

    @f_2("auth/gauth/enable")
    d_2<ResponseModel<GoogleAuthConfigResponse>> getGAuthEnableConfig(
            @i("key") String apiKey
    );

    /**
     * The auth/gauth paths use hyphens, as in enable-step-2, where the gauth paths use
     * underscores, as in enable_step_2. They also send gauth_otp instead of gauth_pin.
     */
    @e
    @o_2("auth/gauth/enable-step-2")
    d_2<ResponseModel<EnableGAuthResponse>> enableGAuthV2(
            @i("key") String apiKey,
            @c_2("gauth_secret") String gauthSecret,
            @c_2("type") Integer type,
            @se0.d_2 Map<String, String> params
    );

    @e
    @o_2("auth/gauth/enable-step-1")
    d_2<ResponseModel<Void>> enableGAuthStep1V2(
            @i("key") String apiKey,
            @c_2("gauth_secret") String gauthSecret,
            @c_2("gauth_otp") String gauthPin
    );

    @e
    @o_2("auth/gauth/disable")
    d_2<ResponseModel<Void>> disableGAuthOtp(
            @i("key") String apiKey,
            @c_2("gauth_otp") String gauthPin
    );

    /**
     * The value sent as key arrives here in a parameter named authType, as in submitUnlockPinCode
     * and resetGAuth. submitUnlockPinCode posts to the same path with a single unlock_pin field
     * instead of params.
     */
    @e
    @o_2("profile/unlock-submit-pin")
    d_2<ResponseModel<UnlockAccountResponse>> submitUnlockPin(
            @i("key") String authType,
            @se0.d_2 Map<String, String> params
    );

    @e
    @o_2("profile/unlock-submit-pin")
    d_2<ResponseModel<Void>> submitUnlockPinCode(
            @i("key") String authType,
            @c_2("unlock_pin") String unlockPin
    );

    @e
    @o_2("gauth/reset-gauth")
    d_2<ResponseModel<LostGAuthResponse>> resetGAuth(
            @i("key") String authType,
            @c_2("email") String email,
            @c_2("hp") String phone,
            @se0.d_2 Map<String, String> params
    );
}
