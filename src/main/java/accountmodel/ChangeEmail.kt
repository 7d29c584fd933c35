/*
 * Request body for an email change, carrying a reason and the old and new addresses under their
 * JSON keys. The fields are private and have no setters here, so deserialization fills them, and
 * equality compares only these three.
 */
package accountmodel

import com.google.gson.annotations.SerializedName

class ChangeEmail : ApiRequestBase() {
    @SerializedName("reason")
    private var reason: String? = null

    @SerializedName("new_email")
    private var newEmail: String? = null

    @SerializedName("old_email")
    private var oldEmail: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeEmail) return false

        if (reason != other.reason) return false
        if (newEmail != other.newEmail) return false
        if (oldEmail != other.oldEmail) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31 in declaration order (reason, newEmail,
        // oldEmail), and each null field adds 0.
        var result = reason?.hashCode() ?: 0
        result = 31 * result + (newEmail?.hashCode() ?: 0)
        result = 31 * result + (oldEmail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChangeEmail(reason=$reason, newEmail=$newEmail, oldEmail=$oldEmail)"
    }
}
