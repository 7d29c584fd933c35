/*
 * Holds the server's reply to a change-data request: a list of error entries and an attestation
 * verdict. Both are filled only by deserialization through their SerializedName keys, and value
 * equality covers just these two fields.
 */
package accountmodel

import com.google.gson.annotations.SerializedName
import errors.ErrorItem

class ChangeDataResponse : ApiRequestBase() {
    @SerializedName("error_type")
    var errorType: ArrayList<ErrorItem>? = null
        private set

    @SerializedName("attestation_verdict")
    val attestationVerdict: String? = null

    /** The response's error entries, under the name the result handlers read them by. */
    val errorTypes: ArrayList<ErrorItem>? get() = errorType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeDataResponse) return false

        // Fields inherited from ApiRequestBase, such as extraParams, take no part in equality,
        // hashing or toString.
        if (errorType != other.errorType) return false
        if (attestationVerdict != other.attestationVerdict) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a response with no errors and no verdict hashes to 0.
        var result = errorType?.hashCode() ?: 0
        result = 31 * result + (attestationVerdict?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChangeDataResponse(errorType=$errorType, attestationVerdict=$attestationVerdict)"
    }
}
