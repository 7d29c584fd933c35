/*
 * Gson model for one finished order in the order history, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package app.order.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so absent keys stay null and numbers
 * such as quantity and price arrive unparsed. Callers must null-check and parse them.
 */
data class OrderHistoryResponse(
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("finished_on")
    val finishedOn: String? = null,
    @SerializedName("order_type")
    val orderType: String? = null,
    @SerializedName("side")
    val side: String? = null,
    @SerializedName("symbol")
    val symbol: String? = null,
    @SerializedName("asset_icon")
    val assetIcon: String? = null,
    @SerializedName("quantity")
    val quantity: String? = null,
    @SerializedName("market")
    val market: String? = null,
    @SerializedName("pair_ticker")
    val pairTicker: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("total_order")
    val totalOrder: String? = null,
    @SerializedName("total_order_usdt")
    val totalOrderUsdt: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("filled_quantity")
    val filledQuantity: String? = null,
    @SerializedName("source")
    val source: String? = null
)
