package event

/** A realtime chart tick (channel "chart:tick-<pair>"), as MarketSocketManager posts it on the event bus. */
typealias ChannelPairModel = messages.DataChannelPair
