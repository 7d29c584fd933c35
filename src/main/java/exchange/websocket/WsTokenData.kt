/*
 * Gson target for websocket connection data: the connection token and a channel, with token as a
 * read-only alias of connToken.
 */
package exchange.websocket

import com.google.gson.annotations.SerializedName

class WsTokenData {
    @SerializedName("connToken") val connToken: String? = null
    @SerializedName("channel") val channel: String? = null

    /** [connToken] under the name the pro main screen reads it by. */
    val token: String? get() = connToken

    /**
     * Only connToken and channel are compared; token is derived from connToken, so it needs no
     * check of its own.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WsTokenData) return false

        if (connToken != other.connToken) return false
        if (channel != other.channel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connToken?.hashCode() ?: 0
        result = 31 * result + (channel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivateWsTokenData(connToken=$connToken, channel=$channel)"
    }
}
