/*
 * Wraps the assets array of a US-stock list, decoding each entry as MarketUsStockItem.
 */
package app.market.stream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("id.co.indodax.indodaxmock.Data.MarketUsStockList")
data class MarketUsStockList(
    val assets: List<MarketUsStockItem>
) {
    companion object
}
