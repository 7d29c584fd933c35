package app.model2

import jc.b_2

/**
 * Quantities, prices, fees, amounts, fill percent and every timestamp are strings, so arithmetic
 * or date handling needs parsing plus a null check. Qty, filledQty and unfilledQty are independent
 * fields; nothing here keeps them consistent with each other.
 */
data class HistoryTradeItem(

    @b_2("id")
    val id: String? = null,

    @b_2("client_order_id")
    val clientOrderId: String? = null,

    @b_2("side")
    val side: String? = null,

    @b_2("submitted_at")
    val submittedAt: String? = null,

    @b_2("filled_at")
    val filledAt: String? = null,

    @b_2("status")
    val status: String? = null,

    @b_2("qty")
    val qty: String? = null,

    @b_2("filled_qty")
    val filledQty: String? = null,

    @b_2("filled_avg_price")
    val filledAvgPrice: String? = null,

    @b_2("order_method")
    val orderMethod: String? = null,

    @b_2("service_fee")
    val serviceFee: String? = null,

    @b_2("purchase_amount")
    val purchaseAmount: String? = null,

    @b_2("purchase_amount_before_tax")
    val purchaseAmountBeforeTax: String? = null,

    @b_2("asset")
    val asset: Asset? = null,

    @b_2("time_in_force")
    val timeInForce: String? = null,

    @b_2("unfilled_qty")
    val unfilledQty: String? = null,

    @b_2("canceled_at")
    val canceledAt: String? = null,

    @b_2("created_at")
    val createdAt: String? = null,

    @b_2("expired_at")
    val expiredAt: String? = null,

    @b_2("refund_amount")
    val refundAmount: String? = null,

    @b_2("fill_percent")
    val fillPercent: String? = null,

    @b_2("fill_amount")
    val fillAmount: String? = null,

    @b_2("trade_activities")
    val tradeActivities: List<TradeActivitiesItem>? = null
)
