/*
 * Pairs one buy and one sell entry; either may be null.
 */
package app.market7

data class MarketDetailBuySellOrder(
    val buy: MarketDetailBuyOrders? = null,
    val sell: MarketDetailSellOrders? = null
)
