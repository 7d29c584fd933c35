package precision

import app.market4.MarketCache

/** The decimal places of a pair's amounts and prices, from the cached market list. */
object PairPrecision {
    /** The amount's decimals (the market's trade precision); 8 when the pair is unknown or sets none. */
    @JvmStatic
    fun amountDecimals(pairId: String): Int =
        MarketCache.findMarketByPairId(pairId)?.tradePrecision?.toIntOrNull() ?: 8

    /** The price's decimals ([getCoinPrecision]: the market's price round, else 6 for USDT pairs and 8 otherwise). */
    @JvmStatic
    fun priceDecimals(pairId: String): Int = getCoinPrecision(pairId)
}
