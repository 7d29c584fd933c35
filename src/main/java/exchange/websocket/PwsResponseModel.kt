/*
 * Top-level Gson target for websocket push messages; the event data sits under push, then pub,
 * then its data list.
 */
package exchange.websocket

import com.google.gson.annotations.SerializedName

class PwsResponseModel {
    @SerializedName("push") val push: PwsPushData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PwsResponseModel) return false

        if (push != other.push) return false

        return true
    }

    override fun hashCode(): Int {
        return push?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PwsResponseModel(push=$push)"
    }
}
