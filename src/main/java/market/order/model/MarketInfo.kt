/*
 * Gson model of market open, close and date strings, all private and nullable.
 */
package market.order.model

import com.google.gson.annotations.SerializedName

data class MarketInfo(
	@SerializedName("open")
	private val open : String? = null,

	@SerializedName("close")
	private val close : String? = null,

	@SerializedName("date")
	private val date : String? = null
)
