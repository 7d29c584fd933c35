/*
 * Holds one network's id and on/off value. Both default to non-null values, so equality and
 * hashing need no null handling.
 */
package app.status.model

import jc.SerializedName

class StatusNetworkModel {

    @SerializedName("id")
    val id: String = ""

    @SerializedName("value")
    val value: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusNetworkModel) return false

        if (id != other.id) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Example: id "" (hash 0) gives 1 when value is true and 0 when it is false.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (if (value) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "HenesisStatusNetworkModel(id=$id, value=$value)"
    }
}
