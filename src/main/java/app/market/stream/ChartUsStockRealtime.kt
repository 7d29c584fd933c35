/*
 * Holds one price bar decoded from JSON whose keys are single letters, such as t, o, h, l and c.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field, volume and trade count included, stays a String, so callers must parse numbers
 * themselves.
 */
@Serializable
data class ChartUsStockRealtime(
    @SerialName("t")
    val timeStamp: String,
    @SerialName("o")
    val openPrice: String,
    @SerialName("h")
    val highPrice: String,
    @SerialName("l")
    val lowPrice: String,
    @SerialName("c")
    val closePrice: String,
    @SerialName("v")
    val volume: String,
    @SerialName("n")
    val tradeCount: String,
    @SerialName("vw")
    val volumeWeight: String
)
