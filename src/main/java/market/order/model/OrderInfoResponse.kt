package market.order.model

import com.google.gson.annotations.SerializedName

/** The US-stock trade config (GET config/trade); orderInfo is null when the config sets no limits. */
data class OrderInfoResponse(
    @SerializedName("order_info")
    val orderInfo: OrderInfo? = null
)
