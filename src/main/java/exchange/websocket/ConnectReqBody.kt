/*
 * Builds the JSON body of a connect request: a ConnectToken wrapping the token string plus a
 * numeric id, both written by Gson under the names in @SerializedName.
 */
package exchange.websocket

import com.google.gson.annotations.SerializedName

class ConnectReqBody(
    @SerializedName("connect") private var connect: ConnectToken? = null,
    @SerializedName("id") private var id: Int = incrementUniqueId()
) {
    companion object {
        /**
         * Shared by every ConnectReqBody; only constructions that omit id advance it, so ids run
         * 1, 2, 3, apart from SubscribeReqBody's counter.
         */
        private var instanceCount = 0
        private fun incrementUniqueId() = ++instanceCount
    }

    class ConnectToken(
        @SerializedName("token") private var token: String? = ""
    ) {
        override fun toString(): String {
            return "Token(token=$token)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConnectToken) return false

            if (token != other.token) return false

            return true
        }

        override fun hashCode(): Int {
            return token?.hashCode() ?: 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectReqBody) return false

        if (connect != other.connect) return false
        // Because id is part of equality, two bodies built with the same token but different
        // counter values are not equal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connect?.hashCode() ?: 0
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "ConnectingReqBody(connect=$connect, id=$id)"
    }
}
