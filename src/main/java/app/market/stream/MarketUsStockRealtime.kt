/*
 * Holds one realtime US stock quote decoded from JSON; none of the four string fields has a
 * default, so every key must appear.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketUsStockRealtime(
	@SerialName("symbol")
	val symbol: String,
	@SerialName("last_price")
	val lastPrice: String,
	@SerialName("timestamp")
	val timeStamp: String,
	@SerialName("percentage_change")
	val changePercent: String
)
