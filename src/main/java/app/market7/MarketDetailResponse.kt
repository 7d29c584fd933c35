package app.market7

import app.market7.MarketDetailAboutCoinResponse as MarketDetailAboutCoin
import java.io.Serializable

/**
 * Prices, fees and change figures are kept as strings. With the constructor defaults, userBalance
 * and marketStatistics start as empty objects, not null, and isDcaAvailable starts false. Every
 * other field starts null.
 */
data class MarketDetailResponse(
        @jc.b_2("buy_orders") var buyOrders: MutableList<MarketDetailBuyOrder>? = null,
        @jc.b_2("sell_orders") var sellOrders: MutableList<MarketDetailSellOrders>? = null,
        @jc.b_2("last_trades") var lastTrades: MutableList<LastTrade>? = null,
        @jc.b_2("last_price") var lastPrice: String? = null,
        @jc.b_2("fee") var fee: String? = null,
        @jc.b_2("_24h") var lastPriceDetail: LastPriceDetail? = null,
        @jc.b_2("pairs") val pairs: MutableList<MarketDetailPairs>? = null,
        @jc.b_2("change") var change: String? = null,
        @jc.b_2("change_percent") var changePercent: String? = null,
        @jc.b_2("user_balance") var userBalance: UserBalance? = UserBalance(),
        @jc.b_2("market_statistics") var marketStatistics: MarketStatistics? = MarketStatistics(),

        @jc.b_2("about_coin") var aboutCoin: MarketDetailAboutCoin? = null,

        @jc.b_2("is_dca_available")
        var isDcaAvailable: Boolean = false,

        @jc.b_2("market_info_all")
        var marketInfo: String? = null
) : Serializable
