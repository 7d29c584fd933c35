package events

/** Posted on the event bus to make the order book reload. */
class OrderBookRefreshEvent
