package app.model2

import jc.b_2

/**
 * event and orderData are independent, so an event can arrive with orderData still null.
 */
data class TradeUpdate(

	@b_2("event")
	val event: String? = null,

	@b_2("order")
	val orderData: OrderData? = null
)
