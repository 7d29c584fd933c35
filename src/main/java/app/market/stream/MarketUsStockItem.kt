/*
 * Decodes one US-stock asset entry, keeping prices and percent change as strings and nesting its
 * icon as an Icon2 object.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("id.co.indodax.indodaxmock.Data.MarketUsStockItem")
data class MarketUsStockItem(
    val symbol: String,
    val website: String,
    val maintenance: Boolean,
    val id: String,
    @SerialName("market_notice")
    val marketNotice: String,
    @SerialName("current_price")
    val currentPrice: String,
    @SerialName("percent_change")
    val changePercent: String,
    @SerialName("open_price")
    val openPrice: String,
    val about: String,
    val name: String,
    val icon: Icon2
) {
    companion object
}
