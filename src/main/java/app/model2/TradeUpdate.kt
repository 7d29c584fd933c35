/*
 * Gson model that pairs an event string with the order data it carries.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class TradeUpdate(

	@SerializedName("event")
	val event: String? = null,

	@SerializedName("order")
	val orderData: OrderData? = null
)
