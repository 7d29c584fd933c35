package app.trade.marketorder

import app.api4.ApiResult
import app.search.SearchNavigator
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stock.market.model.MarketStockRealtimeData
import stock.market.model.MarketStockResponse

class OrderStreamObserver(
    private val fragment: MarketOrderFragment
) : (ApiResult<List<MarketStockRealtimeData?>>) -> Unit {

    override fun invoke(result: ApiResult<List<MarketStockRealtimeData?>>) {
        try {
            // Each result launches a new coroutine on Main. The try only covers starting the
            // coroutine; exceptions inside it are not caught here.
            CoroutineScope(Dispatchers.Main).launch {
                if (result is ApiResult.Success) {
                    // Both sources are matched on the selected symbol (selectedOrderId). If either has no match, nothing
                    // is updated.
                    val realtimeStock =
                        result.data?.firstOrNull { it?.symbol == fragment.orderViewModel.selectedOrderId }
                    val responseList: List<MarketStockResponse?>? = SearchNavigator.marketStocks.value
                    val cachedStock = responseList?.firstOrNull {
                        it?.symbol == fragment.orderViewModel.selectedOrderId
                    }

                    if (realtimeStock != null && cachedStock != null) {
                        // lastPrice is read once and used for both the cached stock and the bid
                        // and offer fill.
                        val lastPrice = realtimeStock.lastPrice
                        cachedStock.currentPrice = lastPrice
                        cachedStock.changePercent = realtimeStock.change
                        // The cached stock is updated on Main, as is fillBidAndOfferValues.
                        withContext(Dispatchers.Main) {
                            MarketOrderFragment.fillBidAndOfferValues(
                                fragment,
                                realtimeStock.symbol,
                                lastPrice
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
