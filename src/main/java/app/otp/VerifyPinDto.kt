/*
 * Serializable Gson model of a PIN verification result. It holds the need_verify_2fa and
 * gauth_enabled flags, an optional SDK key, biometric reset and enabled values, and a list of
 * error items. Constructor fields default to false or null. Body fields are vals initialised to
 * null that Gson fills reflectively. Equality compares all six fields, and the hash folds them in
 * the same order with the 31 multiplier.
 */
package app.otp

import app.error.ErrorItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VerifyPinDto (
    @SerializedName("need_verify_2fa") val needVerify2FA: Boolean = false,
    @SerializedName("gauth_enabled") val gauthEnabled: Boolean = false,
    @SerializedName("sdk_key") val livenessSdkKey: String? = null
) : Serializable {
    /**
     * Held as a string rather than a Boolean, so equality compares the raw text.
     */
    @SerializedName("is_reset_biometric")
    val isResetBiometric: String? = null

    @SerializedName("is_biometric_enabled")
    val isBiometricEnabled: Boolean? = null

    @SerializedName("error_type")
    val errorType: ArrayList <ErrorItem?>? =null

    override fun toString(): String {
        return "VerifyPinDto(needVerify2FA=$needVerify2FA, gauthEnabled=$gauthEnabled, livenessSdkKey=$livenessSdkKey, isResetBiometric=$isResetBiometric, isBiometricEnable=$isBiometricEnabled, errorType=$errorType)"
    }


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is VerifyPinDto) return false

        if (needVerify2FA != o.needVerify2FA) return false
        if (gauthEnabled != o.gauthEnabled) return false
        if (livenessSdkKey != o.livenessSdkKey) return false
        if (isResetBiometric != o.isResetBiometric) return false
        if (isBiometricEnabled != o.isBiometricEnabled) return false
        return errorType == o.errorType
    }

    override fun hashCode(): Int {
        // Starts from the first flag as 1 or 0; each later null field adds 0 at its step.
        var result = if (needVerify2FA) 1 else 0
        result = 31 * result + (if (gauthEnabled) 1 else 0)
        result = 31 * result + (livenessSdkKey?.hashCode() ?: 0)
        result = 31 * result + (isResetBiometric?.hashCode() ?: 0)
        result = 31 * result + (isBiometricEnabled?.hashCode() ?: 0)
        result = 31 * result + (errorType?.hashCode() ?: 0)
        return result
    }
}
