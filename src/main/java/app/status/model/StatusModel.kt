/*
 * Holds a type flag with its on/off value and per-network StatusNetworkModel entries. The network
 * list is mutable, so changing it alters both equals and hashCode.
 */
package app.status.model

import jc.SerializedName

class StatusModel {

    @SerializedName("type")
    val type: String = ""

    @SerializedName("value")
    val value: Boolean = false

    @SerializedName("networks")
    val networks = ArrayList<StatusNetworkModel>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusModel) return false

        if (type != other.type) return false
        if (value != other.value) return false
        if (networks != other.networks) return false

        return true
    }

    /**
     * Example: type "" (hash 0), value true and no networks gives 31 * 0 + 1 = 1, then 31 * 1 + 1
     * = 32.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (if (value) 1 else 0)
        result = 31 * result + networks.hashCode()
        return result
    }

    /**
     * The printed label differs from the class name, so log searches must use the label in the
     * string.
     */
    override fun toString(): String {
        return "HenesisStatusModel(type=$type, value=$value, networks=$networks)"
    }
}
