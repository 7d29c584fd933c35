/*
 * Describes one trade order as delivered in HistoryTradeDetailResponse.order: identifiers, side,
 * timestamps from creation through fill, cancel or expiry, requested and filled quantities,
 * prices, fees, amounts, the nested Asset and a TradeActivitiesItem list. Numbers and times are
 * all kept as the JSON strings, so any arithmetic or date formatting needs parsing first.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * With every property defaulting to null, a payload lacking, say, canceled_at or trade_activities
 * still maps; readers must null-check each field before use.
 */
data class HistoryTradeItem(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("client_order_id")
    val clientOrderId: String? = null,

    @SerializedName("side")
    val side: String? = null,

    @SerializedName("submitted_at")
    val submittedAt: String? = null,

    @SerializedName("filled_at")
    val filledAt: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("qty")
    val qty: String? = null,

    @SerializedName("filled_qty")
    val filledQty: String? = null,

    @SerializedName("filled_avg_price")
    val filledAvgPrice: String? = null,

    @SerializedName("order_method")
    val orderMethod: String? = null,

    @SerializedName("service_fee")
    val serviceFee: String? = null,

    @SerializedName("purchase_amount")
    val purchaseAmount: String? = null,

    @SerializedName("purchase_amount_before_tax")
    val purchaseAmountBeforeTax: String? = null,

    @SerializedName("asset")
    val asset: Asset? = null,

    @SerializedName("time_in_force")
    val timeInForce: String? = null,

    @SerializedName("unfilled_qty")
    val unfilledQty: String? = null,

    @SerializedName("canceled_at")
    val canceledAt: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("expired_at")
    val expiredAt: String? = null,

    @SerializedName("refund_amount")
    val refundAmount: String? = null,

    @SerializedName("fill_percent")
    val fillPercent: String? = null,

    @SerializedName("fill_amount")
    val fillAmount: String? = null,

    @SerializedName("trade_activities")
    val tradeActivities: List<TradeActivitiesItem>? = null
)
