package event

/** A realtime market summary (ticker) update, as MarketSocketManager posts it on the event bus. */
typealias DataBoxModel = messages.DataBox
