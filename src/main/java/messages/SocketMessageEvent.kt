package messages

/**
 * The order-book update the lite trade screen subscribes to: the socket's order-book channel
 * event, [ChannelPairHolder] (payload and channel).
 */
typealias SocketMessageEvent = ChannelPairHolder
