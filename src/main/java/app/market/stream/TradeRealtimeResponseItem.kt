/*
 * Wraps one realtime trade message; both fields default to null, so messages lacking either key
 * still decode.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TradeRealtimeResponseItem(
	@SerialName("trade_update")
	val tradeUpdate: TradeUpdate? = null,
	@SerialName("eventType")
	val eventType: String? = null
)
