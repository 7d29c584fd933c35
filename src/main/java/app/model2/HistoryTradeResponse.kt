/*
 * Gson model that holds the list of past trade orders read from the "orders" key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class HistoryTradeResponse(

	@SerializedName("orders")
	val tradeOrders: ArrayList<HistoryTradeItem>? = null
)
