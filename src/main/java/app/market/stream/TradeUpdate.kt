/*
 * Describes one streamed trade update; every field is nullable and defaults to null, so any key
 * may be missing.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only event is declared var, so it alone can change after decoding.
 */
@Serializable
data class TradeUpdate(
	@SerialName("at")
	val at: String? = null,
	@SerialName("account_id")
	val accountId: String? = null,
	@SerialName("price")
	val price: String? = null,
	@SerialName("qty")
	val qty: String? = null,
	@SerialName("event_ulid")
	val eventUlid: String? = null,
	@SerialName("event")
	var event: String? = null,
	@SerialName("position_qty")
	val positionQty: String? = null,
	@SerialName("order")
	val order: Order? = null,
	@SerialName("timestamp")
	val timestamp: String? = null
)
