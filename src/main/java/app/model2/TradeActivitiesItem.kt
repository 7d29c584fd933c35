package app.model2

import jc.b_2

/**
 * Amounts and times are Strings defaulting to null. Parse each one before summing them across
 * items.
 */
data class TradeActivitiesItem(

	@b_2("status")
	val status: String? = null,

	@b_2("filled_qty")
	val filledQty: String? = null,

	@b_2("filled_avg_price")
	val filledAvgPrice: String? = null,

	@b_2("service_fee")
	val serviceFee: String? = null,

	@b_2("purchase_amount")
	val purchaseAmount: String? = null,

	@b_2("purchase_amount_before_tax")
	val purchaseAmountBeforeTax: String? = null,

	@b_2("transaction_time")
	val transactionTime: String? = null
)
