/*
 * Gson model for a market-detail answer whose price entries are grouped under the 1D, 3D, 1W and
 * 1M keys, any missing key left null.
 */
package app.marketdetail

import com.google.gson.annotations.SerializedName

data class MarketDetailStockData(
    @SerializedName("next_page_token") private val nextPageToken: String? = null,
    @SerializedName("symbol") private val symbol: String? = null,
    @SerializedName("1D") val oneDayData: List<MarketDetailStockResponse>? = null,
    @SerializedName("3D") val threeDayData: List<MarketDetailStockResponse>? = null,
    @SerializedName("1W") val oneWeekData: List<MarketDetailStockResponse>? = null,
    @SerializedName("1M") val oneMonthData: List<MarketDetailStockResponse>? = null,
)
