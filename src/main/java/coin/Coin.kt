package coin

/** A market (trading pair) as the market cache holds it. */
typealias Coin = market.MarketResponse2
