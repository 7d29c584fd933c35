package event

/** A realtime order-book update (channel "market:order-book-<pair>"), as MarketSocketManager posts it on the event bus. */
typealias DataChannelModel = messages.ChannelPairHolder
