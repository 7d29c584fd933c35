package messages

/** The order status update the market socket posts, as the order screens subscribe to it: [OpenOrderResponse]. */
typealias Message = OpenOrderResponse
