/*
 * Gson model of one entry in an order's "trade_activities" list, with its own status, fill, price,
 * fee, amount and transaction time.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every value is a nullable string that defaults to null, so numeric and time fields need parsing
 * and null checks.
 */
data class TradeActivitiesItem(

	@SerializedName("status")
	val status: String? = null,

	@SerializedName("filled_qty")
	val filledQty: String? = null,

	@SerializedName("filled_avg_price")
	val filledAvgPrice: String? = null,

	@SerializedName("service_fee")
	val serviceFee: String? = null,

	@SerializedName("purchase_amount")
	val purchaseAmount: String? = null,

	@SerializedName("purchase_amount_before_tax")
	val purchaseAmountBeforeTax: String? = null,

	@SerializedName("transaction_time")
	val transactionTime: String? = null
)
