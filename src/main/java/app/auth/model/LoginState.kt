package app.auth.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Serializable, so every field type must also be serializable when the state is written out.
 */
class LoginState : Serializable {
    @SerializedName("pin_enabled")
    @JvmField
    var pinEnabled = false

    @SerializedName("gauth_enabled")
    @JvmField
    var gauthEnabled = false

    @SerializedName("is_biometric_enabled")
    @JvmField
    var biometricEnabled = false

    @SerializedName("need_verify_2fa")
    @JvmField
    var needVerify2fa = false

    @SerializedName("token")
    @JvmField
    var token: String? = null

    @SerializedName("refresh_token")
    @JvmField
    var refreshToken: String? = null

    /**
     * Integer, not Boolean; the default is 0.
     */
    @SerializedName("is_phone_number_verified")
    @JvmField
    var phoneNumberVerified = 0

    @SerializedName("is_account_verified")
    @JvmField
    var accountVerified = 0

    @SerializedName("current_phone_number")
    @JvmField
    var currentPhoneNumber: String? = null

    @SerializedName("isProcessDelete")
    @JvmField
    var processDelete = false

    @SerializedName("widget_token")
    @JvmField
    var widgetToken: String? = null

    @SerializedName("is_institution_completed")
    @JvmField
    var institutionCompleted: String? = null

    @SerializedName("is_new_device")
    @JvmField
    var newDevice: String? = null

    @SerializedName("error_type")
    @JvmField
    val errorTypes: ArrayList<ErrorType>? = null

    /** How the account signed up, its referral code and KYC level, as the login answer gives them. */
    @SerializedName("signup_provider")
    @JvmField
    var signupProvider: String? = null

    @SerializedName("ref_code")
    @JvmField
    var refCode: String? = null

    @SerializedName("is_kyc_plus")
    @JvmField
    var isKycPlus = false

    @SerializedName("info")
    @JvmField
    var info: String? = null

    // Accessors in the getter/setter form that most callers use; the fields stay readable as
    // properties too.
    fun isPinEnabled(): Boolean = pinEnabled
    fun setPinEnabled(value: Boolean?) { pinEnabled = value == true }
    fun isGauthEnabled(): Boolean = gauthEnabled
    fun setGauthEnabled(value: Boolean?) { gauthEnabled = value == true }
    fun isBiometricEnabled(): Boolean = biometricEnabled
    fun setBiometricEnabled(value: Boolean?) { biometricEnabled = value == true }
    fun isNeedVerify2fa(): Boolean = needVerify2fa
    fun setNeedVerify2fa(value: Boolean?) { needVerify2fa = value == true }
    fun getToken(): String? = token
    fun setToken(value: String?) { token = value }
    fun getRefreshToken(): String? = refreshToken
    fun setRefreshToken(value: String?) { refreshToken = value }
    fun getPhoneNumberVerified(): Int = phoneNumberVerified
    fun setPhoneNumberVerified(value: Int?) { phoneNumberVerified = value ?: 0 }
    fun getAccountVerified(): Int = accountVerified
    /** Whether the account is verified: the flag the server sends as 1. */
    fun isAccountVerified(): Boolean = accountVerified == 1
    fun setAccountVerified(value: Int?) { accountVerified = value ?: 0 }
    fun getCurrentPhoneNumber(): String? = currentPhoneNumber
    fun setCurrentPhoneNumber(value: String?) { currentPhoneNumber = value }
    fun isProcessDelete(): Boolean = processDelete
    fun setProcessDelete(value: Boolean?) { processDelete = value == true }
    fun getWidgetToken(): String? = widgetToken
    fun setWidgetToken(value: String?) { widgetToken = value }
    fun getInstitutionCompleted(): String? = institutionCompleted
    fun getNewDevice(): String? = newDevice
    fun setNewDevice(value: String?) { newDevice = value }
    fun getErrorTypes(): ArrayList<ErrorType>? = errorTypes

    /** [token] and [currentPhoneNumber] under the names the registration handlers set them by. */
    var accessToken: String?
        get() = token
        set(value) { token = value }

    var phoneNumber: String?
        get() = currentPhoneNumber
        set(value) { currentPhoneNumber = value }

    /**
     * The login's flags as the sign-up dashboard's login handler reads them for its analytics
     * event: [gauthEnabled], and the other flags in the order they are declared above.
     */
    val isGoogleAuthEnabled: Boolean get() = gauthEnabled
    val isPlnUser: Boolean get() = pinEnabled
    val isBitKycUser: Boolean get() = biometricEnabled
    val attestationStatus: Int get() = phoneNumberVerified
    val attesterStatus: Int get() = accountVerified
    val isBitzillaEnabled: Boolean get() = processDelete
    val isPostPaidEnabled: Boolean get() = isKycPlus
}
