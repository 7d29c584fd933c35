package market.order.model

import com.google.gson.annotations.SerializedName

/**
 * The trade config's order info, as strings: the price limits (an order above [high] or below
 * [low] is refused), the spot [price] and the smallest purchase.
 */
data class OrderInfo(
    @SerializedName("high")
    val high: String? = null,
    @SerializedName("low")
    val low: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("minimum_purchase")
    val minimumPurchase: String? = null
) {
    /** [minimumPurchase] in the call form the amount watcher uses. */
    fun minimumPurchase(): String? = minimumPurchase
}
