package app.market7

/** One bid row of the order book, [MarketDetailBuyOrders], under the name the order book code uses. */
typealias MarketDetailBuyOrder = MarketDetailBuyOrders
