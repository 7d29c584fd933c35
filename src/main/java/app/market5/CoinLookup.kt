/*
 * Finds a coin's market entry by id, ignoring case, and derives a number from it. The first two
 * lookups read the in-memory MarketCache, while getOpenOrderLimit reads a market snapshot stored
 * in shared preferences. A missing or empty list, or an id that matches no entry, leads to the
 * fallback value.
 */
package app.market5

import android.content.Context
import app.market4.MarketCache
import market.MarketDataResponse
import market.MarketResponse2
import java.util.Locale
import database2.PrefsHelper

object CoinLookup {

    fun getCoinPrecision(coinId: String): Int {
        val marketData = MarketCache.marketData.value
        val market = marketData?.marketList?.toMutableList()
        val coinData = market?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.id.lowercase(Locale.ROOT) == coinId.lowercase(Locale.ROOT) }

        var value = coinData?.priceRound?.toInt() ?: 0
        // Zero covers both a missing entry and a priceRound of 0. An id ending in _usdt in any
        // case, such as btc_USDT, gets 6, and any other id gets 8.
        if (value == 0 ) {
            value = if (coinId.endsWith("_usdt", true)) {
                6
            } else 8
        }

        return value
    }

    fun getCoinLimit(coinId: String): Int {
        val marketData = MarketCache.marketData.value
        val market = marketData?.marketList?.toMutableList()
        val coinData = market?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.id.lowercase(Locale.ROOT) == coinId.lowercase(Locale.ROOT) }

        // An empty tradePrecision gives -1, and a non-numeric one makes toInt throw
        // NumberFormatException. Any parsed value below -1 is returned as -1.
        var value: Int = if(coinData != null && coinData.tradePrecision.length > 0 ) {
            coinData.tradePrecision.toInt()
        } else -1

        if(value <= -1) {
            return -1
        }else {
            return  value
        }
    }

    fun getOpenOrderLimit(mContext: Context, coinId: String): Int {
        val prefs = PrefsHelper.SharedPrefsCache()
        // The cast is to a non-null type, so a null from getObject throws here instead of reaching
        // the fallback.
        val marketData = prefs.getObject(mContext, MarketDataResponse::class.java,
            "SHARED_PREF_KEY_OPEN_ORDER_MARKET_WIDGET_DATA", "cache_data") as MarketDataResponse
        val market = marketData.marketList?.toMutableList()

        val coinData = market?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.id.lowercase(Locale.ROOT) == coinId.lowercase(Locale.ROOT) }

        var value: Int = if(coinData != null && coinData.tradePrecision.length > 0 ) {
            coinData.tradePrecision.toInt()
        } else -1

        if(value <= -1) {
            return -1
        }else {
            return  value
        }
    }

    /** The pair's entry in the cached market list (its coin's info), null when it is not listed. */
    fun lookup(pairId: String): MarketResponse2? = MarketCache.findMarketByPairId(pairId)
}
