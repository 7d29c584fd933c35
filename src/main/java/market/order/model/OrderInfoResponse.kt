package market.order.model

import com.google.gson.annotations.SerializedName

/**
 * The US-stock trade config (GET config/trade); orderInfo is null when the config sets no limits.
 * The demo's answer names it trade_config.
 */
data class OrderInfoResponse(
    @SerializedName(value = "order_info", alternate = ["trade_config"])
    val orderInfo: OrderInfo? = null
)
