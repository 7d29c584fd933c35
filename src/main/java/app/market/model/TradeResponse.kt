/*
 * Bundles one trade-screen reply: the selected market's details, recent market trades, the order
 * book, ticker summaries and 24-hour and 7-day price series, each mapped from its JSON key. Four
 * of these can be passed to the constructor and the rest are set afterwards. equals, hashCode and
 * toString span the seven stored properties, including a local flag that no JSON key sets.
 */
package app.market.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each parameter only seeds the like-named var below; all default to empty lists or null, which
 * also lets an instance be built with no arguments.
 */
class TradeResponse(
    marketTrades: List<MarketTradesModel> = ArrayList(),
    orderBook: OrderBookModel? = null,
    prices24h: List<Any> = ArrayList(),
    prices7d: List<Any> = ArrayList()
) : Serializable {
    @SerializedName("selected_coin")
    var selectedCoin: SelectedCoin? = null

    /** [selectedCoin] under the name the pro trade form reads it by. */
    val info: SelectedCoin? get() = selectedCoin

    @SerializedName("market_trade")
    var marketTrades: List<MarketTradesModel> = marketTrades

    @SerializedName("depth")
    var orderBook: OrderBookModel? = orderBook

    @SerializedName("summaries")
    var summaries: Summaries? = null

    @SerializedName("prices_24h")
    var prices24h: List<Any> = prices24h

    @SerializedName("prices_7d")
    var prices7d: List<Any> = prices7d

    /**
     * Has no SerializedName key, yet equals and hashCode include it, so responses with identical data differ
     * when this flag differs.
     */
    var isAfterTradeBuySell: Boolean = false

    /**
     * The info alias is left out since it only reads selectedCoin; the list fields compare element
     * by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradeResponse) return false

        if (selectedCoin != other.selectedCoin) return false
        if (marketTrades != other.marketTrades) return false
        if (orderBook != other.orderBook) return false
        if (summaries != other.summaries) return false
        if (prices24h != other.prices24h) return false
        if (prices7d != other.prices7d) return false
        if (isAfterTradeBuySell != other.isAfterTradeBuySell) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selectedCoin?.hashCode() ?: 0
        result = 31 * result + marketTrades.hashCode()
        result = 31 * result + (orderBook?.hashCode() ?: 0)
        result = 31 * result + (summaries?.hashCode() ?: 0)
        result = 31 * result + prices24h.hashCode()
        result = 31 * result + prices7d.hashCode()
        result = 31 * result + (if (isAfterTradeBuySell) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TradeResponse(selectedCoin=$selectedCoin, marketTrades=$marketTrades, orderBook=$orderBook, summaries=$summaries, prices24h=$prices24h, prices7d=$prices7d, isAfterTradeBuySell=$isAfterTradeBuySell)"
    }
}
