/*
 * Request body for a phone number change, holding a reason and the number under the key "no".
 * Equality and hashing use only these two fields.
 */
package accountmodel

import com.google.gson.annotations.SerializedName

class ChangePhoneNumber : ApiRequestBase() {
    @SerializedName("reason")
    private var reason: String? = null

    @SerializedName("no")
    private var phoneNumber: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangePhoneNumber) return false

        if (reason != other.reason) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reason?.hashCode() ?: 0
        // Example: reason null and phoneNumber "a" give 31 * 0 + 97 = 97.
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChangePhoneNumber(reason=$reason, phoneNumber=$phoneNumber)"
    }
}
