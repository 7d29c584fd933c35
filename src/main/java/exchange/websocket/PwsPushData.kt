/*
 * Middle layer of a push message, pairing the channel name with its pub payload; equality and
 * hashing use both, reaching down into PwsPubData's event list.
 */
package exchange.websocket

import com.google.gson.annotations.SerializedName

class PwsPushData {
    @SerializedName("pub") val pub: PwsPubData? = null
    @SerializedName("channel") val channel: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PwsPushData) return false

        if (pub != other.pub) return false
        if (channel != other.channel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pub?.hashCode() ?: 0
        result = 31 * result + (channel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PwsPushData(pub=$pub, channel=$channel)"
    }
}
