package market.order.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a US-stock market order (POST orders/market): the stock symbol, the share quantity
 * (a sell), the amount to spend (a buy) and the side.
 */
data class SearchStockParams(
    @SerializedName("symbol")
    val query: String? = null,
    @SerializedName("qty")
    val quantity: String? = null,
    @SerializedName("notional")
    val value: String? = null,
    @SerializedName("side")
    val type: String? = null
)
