/*
 * Holds one name with its change and pnl values as nullable text, compared and hashed on all three
 * fields.
 */
package app.status.model

import jc.SerializedName

class PnlItem {
    @SerializedName("name")
    val name: String? = null

    @SerializedName("change")
    val change: String? = null

    @SerializedName("pnl")
    val pnl: String? = null

    override fun toString(): String =
        "PnlItem(name=${name}, change=${change}, pnl=${pnl})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnlItem) return false

        if (name != other.name) return false
        if (change != other.change) return false
        if (pnl != other.pnl) return false

        return true
    }

    /**
     * Example: name "a" (hash 97) with change and pnl null gives (97 * 31 + 0) * 31 + 0 = 93217.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (change?.hashCode() ?: 0)
        result = 31 * result + (pnl?.hashCode() ?: 0)
        return result
    }

}
