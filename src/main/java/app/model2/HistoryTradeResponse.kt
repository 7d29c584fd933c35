package app.model2

import jc.b_2

/**
 * The orders list may be null as well as empty, so handle both.
 */
data class HistoryTradeResponse(

	@b_2("orders")
	val tradeOrders: ArrayList<HistoryTradeItem>? = null
)
