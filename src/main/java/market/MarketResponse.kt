package market

/** A market (pair) as the market list and the sockets deliver it: [MarketResponse2]. */
typealias MarketResponse = MarketResponse2
