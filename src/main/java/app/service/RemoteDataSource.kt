package app.service

import app.market7.RealtimeChart
import exchange.websocket.CoinTicker
import result.ResultState

/**
 * Contract for remote fetches; callers cast the untyped ArrayList and Pair results themselves.
 */
interface RemoteDataSource {
    fun fetchMarketList(key: String, value: String, extra: String): ArrayList<*>
    fun fetchNewsList(key: String): List<RealtimeChart>
    fun fetchTradeResult(key: String, flag: Boolean): ResultState
    fun fetchNewsDetail(key: String, value: String): CoinTicker
    fun fetchSession(flag: Boolean): ResultState
    fun fetchPriceRange(key: String, value: String): Pair<*, *>
}
