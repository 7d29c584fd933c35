/*
 * Builds the JSON body of a subscribe request: the channel to subscribe to, wrapped in
 * ChannelSubscription, plus an id taken from a counter.
 */
package exchange.websocket

import com.google.gson.annotations.SerializedName

class SubscribeReqBody(
    @SerializedName("subscribe") private val subscribe: ChannelSubscription
) {
    companion object {
        /**
         * Shared by all SubscribeReqBody instances and kept apart from ConnectReqBody's counter,
         * so each request kind numbers from 1.
         */
        private var instanceCount: Int = 0
        private fun incrementUniqueId() = ++instanceCount
    }

    /**
     * Not a constructor parameter, so callers cannot set it; the third body built gets id 3 and is
     * unequal to an earlier body for the same channel.
     */
    @SerializedName("id") private var id: Int = incrementUniqueId()

    class ChannelSubscription(@SerializedName("channel") private val channel: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChannelSubscription) return false

            if (channel != other.channel) return false

            return true
        }

        override fun hashCode(): Int {
            return channel?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Channel(channel=$channel)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscribeReqBody) return false

        if (subscribe != other.subscribe) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subscribe.hashCode()
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "SubscribeReqBody(subscribe=$subscribe, id=$id)"
    }
}
