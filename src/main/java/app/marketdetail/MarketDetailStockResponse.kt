package app.marketdetail

import jc.b_2

/**
 * Every field is kept as the received string; numbers and timestamps are not parsed here.
 */
data class MarketDetailStockResponse(
    @b_2("c") val closingPrice: String? = null,
    @b_2("h") val highPrice: String? = null,
    @b_2("l") val lowPrice: String? = null,
    @b_2("n") private val tradeCount: String? = null,
    @b_2("o") val openingPrice: String? = null,
    @b_2("t") val timeStamp: String? = null,
    @b_2("v") val volume: String? = null,
    @b_2("vw") private val volumeWeight: String? = null,
)
