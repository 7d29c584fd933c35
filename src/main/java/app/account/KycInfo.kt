/*
 * Carries the KYC status string from the account info JSON. Because status is a var, changing it
 * alters equals and hashCode, so an instance must not change while it sits in a hash-based
 * collection.
 */
package app.account

import com.google.gson.annotations.SerializedName

class KycInfo {

    @SerializedName("status")
    var status: String? = null

    override fun toString(): String {
        return "KycInfo(status=$status)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KycInfo) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return status?.hashCode() ?: 0
    }
}
