/*
 * Wraps a decoded reply: the request id, an integer status, and the stock list read from the JSON
 * key data.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketUsStockResponse(
	@SerialName("request_id")
	val requestId: String,
	@SerialName("status")
	val status: Int,
	@SerialName("data")
	val marketList: MarketUsStockList
)
