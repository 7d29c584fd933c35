/*
 * Groups MarketResponse2 lists under string keys, and the map is empty by default.
 */
package app.pair

import java.io.Serializable
import market.MarketResponse2

data class MarketDataModel(
    val marketMap: Map<String, List<MarketResponse2>> = emptyMap()
) : Serializable
