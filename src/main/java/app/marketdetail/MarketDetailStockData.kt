package app.marketdetail

import jc.b_2

/**
 * Each range key maps to its own list; keys absent from the JSON stay null.
 */
data class MarketDetailStockData(
    @b_2("next_page_token") private val nextPageToken: String? = null,
    @b_2("symbol") private val symbol: String? = null,
    @b_2("1D") val oneDayData: List<MarketDetailStockResponse>? = null,
    @b_2("3D") val threeDayData: List<MarketDetailStockResponse>? = null,
    @b_2("1W") val oneWeekData: List<MarketDetailStockResponse>? = null,
    @b_2("1M") val oneMonthData: List<MarketDetailStockResponse>? = null,
)
