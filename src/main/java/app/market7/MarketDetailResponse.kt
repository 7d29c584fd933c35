/*
 * Gson maps the market detail JSON onto this data class through @SerializedName, turning the
 * order-book, trade, pair, balance and statistics sections into nested models; prices, fees and
 * changes stay strings and must be parsed before any arithmetic.
 */
package app.market7

import app.market7.MarketDetailAboutCoinResponse as MarketDetailAboutCoin
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor for Gson, and a
 * missing key keeps its default: empty userBalance and marketStatistics objects, and false for
 * isDcaAvailable.
 */
data class MarketDetailResponse(
        @SerializedName("buy_orders") var buyOrders: MutableList<MarketDetailBuyOrder>? = null,
        @SerializedName("sell_orders") var sellOrders: MutableList<MarketDetailSellOrders>? = null,
        @SerializedName("last_trades") var lastTrades: MutableList<LastTrade>? = null,
        @SerializedName("last_price") var lastPrice: String? = null,
        @SerializedName("fee") var fee: String? = null,
        @SerializedName("_24h") var lastPriceDetail: LastPriceDetail? = null,
        @SerializedName("pairs") val pairs: MutableList<MarketDetailPairs>? = null,
        @SerializedName("change") var change: String? = null,
        @SerializedName("change_percent") var changePercent: String? = null,
        @SerializedName("user_balance") var userBalance: UserBalance? = UserBalance(),
        @SerializedName("market_statistics") var marketStatistics: MarketStatistics? = MarketStatistics(),

        @SerializedName("about_coin") var aboutCoin: MarketDetailAboutCoin? = null,

        @SerializedName("is_dca_available")
        var isDcaAvailable: Boolean = false,

        @SerializedName("market_info_all")
        var marketInfo: String? = null
) : Serializable
