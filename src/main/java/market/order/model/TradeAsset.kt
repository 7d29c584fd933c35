package market.order.model

import com.google.gson.annotations.SerializedName

/**
 * One message of the private order socket, a list of these:
 * [{"eventType": ..., "trade_update": {"event": "accepted" | "filled" | "canceled", "order": {...}}}].
 */
data class TradeAsset(
    @SerializedName("eventType")
    val eventType: String? = null,
    @SerializedName("trade_update")
    val order: TradeUpdate? = null
)

/** The update: its event (read as the status) and the order it concerns. */
data class TradeUpdate(
    @SerializedName("event")
    val status: String? = null,
    @SerializedName("order")
    val orderDetail: OrderBook? = null
) {
    /** The order, under the names the confirmation and result screens read it by. */
    val order: OrderBook? get() = orderDetail
    val detail: OrderBook? get() = orderDetail
}
