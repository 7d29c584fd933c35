/*
 * Holds the latest trade for one symbol, decoded from JSON.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lastPrice and side are var, so they can change after decoding; timeStamp reads the key
 * timestamp.
 */
@Serializable
data class LastTradeUsStock(
    val symbol: String,
    val openPrice: String,
    var lastPrice: String,
    @SerialName("timestamp")
    val timeStamp: String,
    var side: String,
    val volume: String,
)
