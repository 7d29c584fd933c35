package messages

/*
 * The realtime socket's messages as MarketSocketManager posts them on the event bus: the raw
 * payload text and, where the socket names one, the channel it came on.
 */

/** A market summary update. */
class DataBox(@JvmField val data: String) {
    /** [data] under the name the lite home reads it by. */
    val message: String get() = data
}

/** An update on one named channel (order book, trades, ...). */
class DataChannel(@JvmField val data: String, @JvmField val channel: String)

/** A channel update (payload and channel). */
class DataChannelPair(@JvmField val data: String, @JvmField val channel: String)

/** A channel update (payload and channel). */
class ChannelPairHolder(@JvmField val data: String, @JvmField val channel: String)

/** A channel update (payload and channel). */
class ChannelSlot(@JvmField val data: String, @JvmField val channel: String)

/** A notice from the server. */
class DataWrapper(@JvmField val data: String)

/** A market data update. */
class TextValue(@JvmField val value: String)

/** An order status update; the open-order cancel timer posts one with no payload. */
class OpenOrderResponse(@JvmField val data: String?) {
    /** The payload, under the name the order screens' subscribers read it by. */
    val value: String? get() = data
}

/** The order status update under the name the open orders and the lite trade's confirmation subscribe to it by. */
typealias Message2 = OpenOrderResponse
