package market

import jc.b_2

/**
 * marketList is nullable, so callers must handle null as well as empty.
 */
data class MarketDataResponse(
    @b_2("market_list")
    val marketList: List<MarketResponse2>? =  emptyList())

{
    /**
     * The log label reads marketResponseList, not marketList.
     */
    override fun toString(): String {
        return "MarketDataResponse(marketResponseList=$marketList)"
    }
}
