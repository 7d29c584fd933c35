/*
 * Plain holder of one stock's symbol, last price and change, all kept as strings.
 */
package stock.market.model

data class MarketStockRealtimeData(

    val symbol: String,

    val lastPrice: String,

    val change: String
)
