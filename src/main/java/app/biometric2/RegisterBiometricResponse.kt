/*
 * Gson model of a biometric registration reply with value-based equality over its three fields and
 * a readable toString.
 */
package app.biometric2

import errors.ErrorItem
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class RegisterBiometricResponse {
 @SerializedName("is_biometric_enable")
 val biometricEnabled: Boolean? = false

 @SerializedName("error_type")
 var errorTypes: ArrayList<ErrorItem>? = null

 @SerializedName("attestation_verdict")
 val attestationVerdict: String? = null
    override fun toString(): String =
    "RegisterBiometricResponse(biometric=${this.biometricEnabled}, errorType=${this.errorTypes}, attestationVerdict=${this.attestationVerdict})"

    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other !is RegisterBiometricResponse) return false
        // The flag is a nullable Boolean, so a null value and false count as different here.
        if (this.biometricEnabled!=other.biometricEnabled) return false
        if (this.errorTypes!=other.errorTypes) return false
        if (this.attestationVerdict!=other.attestationVerdict) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the three fields in declaration order with multiplier 31, using 0 for any null, so
        // objects equal under equals hash alike; errorTypes is a var, so changing it changes the
        // hash.
        return (((((0)*31+(this.biometricEnabled?.hashCode()?:0))*31+((this.errorTypes)?.hashCode()?:0))*31+(this.attestationVerdict?.hashCode()?:0)) )
    }
    }
