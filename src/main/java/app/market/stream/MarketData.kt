/*
 * Wraps the market list, read from the JSON key market_list.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketData(
    @SerialName("market_list")
    val marketList: List<MarketResponse2>
)
