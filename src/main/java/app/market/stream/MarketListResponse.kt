/*
 * Top-level response whose data field nests the market list beside success, code and message.
 */
package app.market.stream

import kotlinx.serialization.Serializable

@Serializable
data class MarketListResponse(
    val success: Boolean,
    val code: Int,
    val message: String,
    val data: MarketData
)
