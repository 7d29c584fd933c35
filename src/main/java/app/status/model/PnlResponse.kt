/*
 * Wraps the list of PnlItem entries. Equality and hashing follow the list, so order matters, and
 * an empty list hashes to 1.
 */
package app.status.model

import jc.SerializedName

class PnlResponse {

    @SerializedName("pnl")
    val pnl : List<PnlItem> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnlResponse) return false

        if (pnl != other.pnl) return false

        return true
    }

    override fun hashCode(): Int {
        return pnl.hashCode()
    }

    override fun toString(): String {
        return "PnlResponse(pnlList=$pnl)"
    }

}
