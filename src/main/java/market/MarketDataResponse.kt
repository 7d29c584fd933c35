/*
 * Gson model whose market_list field holds the market entries; toString labels them
 * marketResponseList.
 */
package market

import com.google.gson.annotations.SerializedName

data class MarketDataResponse(
    @SerializedName("market_list")
    val marketList: List<MarketResponse2>? =  emptyList())

{
    override fun toString(): String {
        return "MarketDataResponse(marketResponseList=$marketList)"
    }
}
