package market.order.model

import com.google.gson.annotations.SerializedName

/**
 * The trade config's order info, as strings: the price limits (an order above [high] or below
 * [low] is refused), the spot [price], the smallest purchase and the order [fee]. The demo's
 * trade config names them max_trade, min_trade and service_fee.
 */
data class OrderInfo(
    @SerializedName(value = "high", alternate = ["max_trade"])
    val high: String? = null,
    @SerializedName(value = "low", alternate = ["min_trade"])
    val low: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("minimum_purchase")
    val minimumPurchase: String? = null,
    @SerializedName(value = "fee", alternate = ["service_fee"])
    val fee: String? = null
) {
    /** [minimumPurchase] in the call form the amount watcher uses. */
    fun minimumPurchase(): String? = minimumPurchase

    /** [fee] in the call form the order button uses. */
    fun fee(): String? = fee
}
