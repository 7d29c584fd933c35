/*
 * For a success result, matches the selected symbol in both the response and
 * SearchNavigator.marketStocks, copies the last price and change onto that shared ticker entry,
 * and then shows the price through the fragment. Other results do nothing.
 */
package id.co.alrozo.usstock.kyc.ui.demo.trade

import app.api4.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stock.market.model.MarketStockRealtimeData
import app.search.SearchNavigator

class ObserveDataCoroutine(private val result: ApiResult<List<MarketStockRealtimeData?>?>, private val fragment: MiraRoFragment) {
    suspend fun observe() {
        if (result is ApiResult.Success) {
            val marketStockRealtimeData = result.data?.find {
                it?.symbol == fragment.marketViewModel.selectedOrderId
            }
            val tickerInfo = SearchNavigator.marketStocks.value.orEmpty().find {
                it?.symbol == fragment.marketViewModel.selectedOrderId
            }
            // Both lookups must find a match, so a quote whose symbol is absent from marketStocks
            // is dropped without updating or showing anything.
            if (marketStockRealtimeData != null && tickerInfo != null) {
                tickerInfo.currentPrice = marketStockRealtimeData.lastPrice
                tickerInfo.changePercent = marketStockRealtimeData.change
                withContext(Dispatchers.Main) {
                    fragment.showPriceRate(marketStockRealtimeData.symbol, marketStockRealtimeData.lastPrice)
                }
            }
        }
    }
}
