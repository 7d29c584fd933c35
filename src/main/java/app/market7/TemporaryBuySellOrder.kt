package app.market7

/**
 * Penampung sementara data order book sell dan buy.
 */
data class TemporaryBuySellOrder (
    var sellOrders: MutableList<MarketDetailSellOrders> = mutableListOf<MarketDetailSellOrders>(),
    var buyOrders: MutableList<MarketDetailBuyOrder> = mutableListOf<MarketDetailBuyOrder>()
)
