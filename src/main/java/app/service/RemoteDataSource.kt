/*
 * Declares six remote data operations for the service layer. Some return results directly, as
 * lists, a nullable ticker or a nullable pair of sell and buy order lists. Others return Flows,
 * one of them carrying API results for a trade.
 */
package app.service

import app.api4.ApiResult
import app.market7.MarketDetailBuyOrder
import app.market7.MarketDetailResponse
import app.market7.MarketDetailSellOrders
import app.market7.RealtimeChart
import exchange.websocket.CoinTicker
import kotlinx.coroutines.flow.Flow

interface RemoteDataSource {
    fun fetchMarketList(key: String, value: String, extra: String): ArrayList<*>
    fun fetchNewsList(key: String?): List<RealtimeChart>
    fun fetchTradeResult(key: String, flag: Boolean): Flow<ApiResult<MarketDetailResponse>>
    fun fetchNewsDetail(key: String?, value: String): CoinTicker?
    fun fetchSession(flag: Boolean): Flow<*>
    fun fetchPriceRange(key: String?, value: String?): Pair<List<MarketDetailSellOrders>, List<MarketDetailBuyOrder>>?
}
