package app.event

/** The realtime answer to a placed US stock order: [value] is the raw message (an order or an error). */
class OrderConfirmationEvent(val value: String?)
