/*
 * Pairs a MarketResponse2 with a Long timestamp, compared by value.
 */
package app.market4

import market.MarketResponse2

data class CachedMarketResponse(
    val marketResponse: MarketResponse2,
    val timestamp: Long
)
