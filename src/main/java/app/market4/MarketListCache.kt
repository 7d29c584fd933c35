package app.market4

import market.MarketResponse2

/**
 * One stored grouping of markets (for example "MARKET_LITE"): each key is "all", a base currency
 * or a category id, and its value the markets of that group. MarketDataService writes it as JSON
 * and reads it back under the same key.
 */
class MarketListCache(val data: Map<String, List<MarketResponse2>>)
