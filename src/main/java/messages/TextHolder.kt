package messages

/** An event carrying one text, such as an order result: [market.data.TextHolder]. */
typealias TextHolder = market.data.TextHolder
