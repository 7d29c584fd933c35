package app.model2

import jc.b_2

/**
 * Reaching an order field takes three null checks: tradeUpdate, then orderData, then the field
 * itself.
 */
data class TradeUpdateModel(

	@b_2("trade_update")
	val tradeUpdate: TradeUpdate? = null
)
