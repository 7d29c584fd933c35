package precision

import app.market4.MarketCache

/**
 * The decimal places of a pair's prices and amounts, from the cached market list, under the names the
 * pro trade form (TradeNewComponent) keeps them by: its amountScale holds the price's (its price, stop
 * and total fields, the total worked out), its priceScale the coin amount's (its amount field, a sell
 * chip's share, the amount worked out from a total).
 */
object PairPrecision {
    /** The price's decimals ([getCoinPrecision]: the market's price round, else 6 for USDT pairs and 8 otherwise). */
    @JvmStatic
    fun amountDecimals(pairId: String): Int = getCoinPrecision(pairId)

    /** The coin amount's decimals (the market's trade precision); 8 when the pair is unknown or sets none. */
    @JvmStatic
    fun priceDecimals(pairId: String): Int =
        MarketCache.findMarketByPairId(pairId)?.tradePrecision?.toIntOrNull() ?: 8
}
