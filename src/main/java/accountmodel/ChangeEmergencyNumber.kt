/*
 * Request body for changing an emergency contact: a reason, the number, the relative's name and
 * the relation. The number is sent under the key "no", the same key ChangePhoneNumber uses for its
 * number. Equality, hashing and toString cover only these four fields and leave out the inherited
 * ones.
 */
package accountmodel

import com.google.gson.annotations.SerializedName

class ChangeEmergencyNumber : ApiRequestBase() {
    @SerializedName("reason")
    private var reason: String? = null

    @SerializedName("no")
    private var altNumber: String? = null

    @SerializedName("relative_name")
    private var relativeName: String? = null

    @SerializedName("relation")
    private var relation: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeEmergencyNumber) return false

        if (reason != other.reason) return false
        // The fields are compared in the same order the hash folds them.
        if (altNumber != other.altNumber) return false
        if (relativeName != other.relativeName) return false
        if (relation != other.relation) return false

        return true
    }

    override fun hashCode(): Int {
        // With all four fields null the result is 0. If only relation is set, the result is just
        // relation's hash, because the earlier zeros stay zero when multiplied by 31.
        var result = reason?.hashCode() ?: 0
        result = 31 * result + (altNumber?.hashCode() ?: 0)
        result = 31 * result + (relativeName?.hashCode() ?: 0)
        result = 31 * result + (relation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChangeEmergencyNumber(reason=$reason, altNumber=$altNumber, relativeName=$relativeName, relation=$relation)"
    }
}
