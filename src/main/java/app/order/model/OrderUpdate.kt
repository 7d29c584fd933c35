package app.order.model

import jc.b_2

/**
 * Keys here are camelCase, unlike the snake_case keys of OrderHistoryResponse. Every field is a
 * nullable string that defaults to null.
 */
data class OrderUpdate(
    @b_2("orderId")
    val orderId: String? = null,
    @b_2("symbol")
    val symbol: String? = null,
    @b_2("side")
    val side: String? = null,
    @b_2("origQty")
    val origQty: String? = null,
    @b_2("unfilledQty")
    val unfilledQty: String? = null,
    @b_2("executedQty")
    val executedQty: String? = null,
    @b_2("price")
    val price: String? = null,
    @b_2("description")
    val description: String? = null,
    @b_2("status")
    val status: String? = null,
    @b_2("transactionTime")
    val transactionTime: String? = null,
    @b_2("clientOrderId")
    val clientOrderId: String? = null
)
