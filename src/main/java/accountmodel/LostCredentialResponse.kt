/*
 * Reply to a lost-credential request that exposes only its error list. Equality, hashing and the
 * text form use that list alone and ignore the inherited type and OTP.
 */
package accountmodel

import com.google.gson.annotations.SerializedName
import errors.ErrorItem

class LostCredentialResponse : LostCredentialBase() {
    @SerializedName("error_type")
    var errorType: ArrayList<ErrorItem>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LostCredentialResponse) return false
        if (errorType != other.errorType) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 and an empty list hashes to 1 under the List hash rule, which
        // matches equals treating the two as different.
        return errorType?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LostCredentialResponse(errorType=$errorType)"
    }
}
