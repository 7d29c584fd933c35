/*
 * Gson model that maps the JSON "assets" array to a nullable list of stock responses.
 */
package stock.market.model

import com.google.gson.annotations.SerializedName

data class MarketStockData(
    @SerializedName("assets")
    val stockAssets: List<MarketStockResponse>? = null
)
