package app.order.model

import jc.b_2

/**
 * Every field is a nullable string that defaults to null, so an instance can be built with no
 * arguments. Readers must handle any field missing, including amounts and prices.
 */
data class OrderHistoryResponse(
    @b_2("order_id")
    val orderId: String? = null,
    @b_2("finished_on")
    val finishedOn: String? = null,
    @b_2("order_type")
    val orderType: String? = null,
    @b_2("side")
    val side: String? = null,
    @b_2("symbol")
    val symbol: String? = null,
    @b_2("asset_icon")
    val assetIcon: String? = null,
    @b_2("quantity")
    val quantity: String? = null,
    @b_2("market")
    val market: String? = null,
    @b_2("pair_ticker")
    val pairTicker: String? = null,
    @b_2("price")
    val price: String? = null,
    @b_2("total_order")
    val totalOrder: String? = null,
    @b_2("total_order_usdt")
    val totalOrderUsdt: String? = null,
    @b_2("status")
    val status: String? = null,
    @b_2("filled_quantity")
    val filledQuantity: String? = null,
    @b_2("source")
    val source: String? = null
)
