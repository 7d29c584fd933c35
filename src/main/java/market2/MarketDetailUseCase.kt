/*
 * Declares how a market's detail loads as a result flow, and how raw ticker JSON is parsed into
 * one ticker or into chart entries.
 */
package market2

import app.api4.ApiResult
import app.market7.MarketDetailResponse
import app.market7.RealtimeChart
import exchange.websocket.CoinTicker
import kotlinx.coroutines.flow.Flow

interface MarketDetailUseCase {

    fun getMarketDetail(symbol: String, silent: Boolean): Flow<ApiResult<MarketDetailResponse>>
    fun getTicker(tickers: String?, symbolPair: String): CoinTicker?

    fun getMarkets(tickers: String?): List<RealtimeChart>
}
