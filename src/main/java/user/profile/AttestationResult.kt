/*
 * Gson model of an attestation response that holds an error list and a verdict string, with value
 * equality over both fields.
 */
package user.profile

import errors.ErrorItem
import com.google.gson.annotations.SerializedName

class AttestationResult {
    @SerializedName("error_type")
    val errorType: ArrayList<ErrorItem>? = null

    @SerializedName("attestation_verdict")
    val attestationVerdict: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttestationResult) return false
        // ArrayList equality compares the elements in order, so this check depends on ErrorItem's
        // equals.
        if (this.errorType != other.errorType) return false
        if (this.attestationVerdict != other.attestationVerdict) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the usual 31 multiplier, counting null as 0, so equal
        // objects hash alike.
        var result = if (errorType != null) errorType.hashCode() else 0
        result = 31 * result + (attestationVerdict?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnlockAccountResponse(errorType=" + this.errorType + ", attestationVerdict=" + this.attestationVerdict + ")"
    }
}
