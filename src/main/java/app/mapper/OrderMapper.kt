package app.mapper

/** Maps realtime US stock order messages to order responses: [mapper.OrderMapper] (its toOrderResponse is what the demo confirmation uses). */
typealias OrderMapper = mapper.OrderMapper
