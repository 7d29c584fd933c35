package coin

/** A coin's market as the home lists show it: the cached market (trading pair) record. */
typealias CoinItem = market.MarketResponse2
