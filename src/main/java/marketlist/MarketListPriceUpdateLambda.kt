/*
 * Merges a realtime price batch into the market list. It matches rows to existing stocks by
 * symbol, replaces their price and change, and marks each as up, down or unchanged. The merged
 * list becomes the adapter's stocks and is submitted as a copy.
 */
package marketlist

import app.api4.ApiResult
import id.co.alrozo.usstock.common.component.market_list.MarketListFragmentComponent
import kotlin.jvm.internal.Lambda
import stock.market.model.MarketStockRealtimeData
import stock.market.model.MarketStockResponse

class MarketListPriceUpdateLambda(private val component: MarketListFragmentComponent) :
    Lambda<Unit>(1), Function1<ApiResult<List<MarketStockRealtimeData>?>, Unit> {
    override fun invoke(result: ApiResult<List<MarketStockRealtimeData>?>) {
        if (result is ApiResult.Success) {
            val RealtimeData = result.data
            if (RealtimeData != null) {
                val adapter = component.getAdapter()
                val currentList = adapter.getCurrentList()
                // Nothing is shown yet, so updates are dropped rather than filling an empty list.
                if (currentList.isEmpty()) return

                // Works on a copy of adapter.stocks so the adapter keeps its old list until the
                // merged one is assigned.
                val updatedItems = ArrayList(adapter.stocks)
                RealtimeData.forEach { it ->
                    val i = updatedItems.indexOfFirst { item ->
                        item.symbol == it.symbol
                    }
                    // Symbols that are not in the list are skipped, and no rows are added.
                    if (i == -1) return@forEach

                    // A missing or unparsable price counts as 0.0, so any positive new price then
                    // reads as a rise.
                    val oldPrice = try {
                        updatedItems[i].currentPrice?.toDouble() ?: 0.0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0.0
                    }
                    val lastPrice = try {
                        it.lastPrice.toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0.0
                    }

                    // 1 = price went up, 2 = price went down, 0 = unchanged
                    val priceState = when {
                        lastPrice > oldPrice -> {
                            1
                        }
                        lastPrice < oldPrice -> {
                            2
                        }
                        else -> {
                            0
                        }
                    }
                    val item = updatedItems[i]
                    // The row is replaced by a copy that carries the raw realtime strings, not the
                    // parsed values.
                    updatedItems[i] = MarketStockResponse.copyWithRealtime(item, it.lastPrice, it.change, priceState
                    )
                }
                val newItems = updatedItems.toList()
                // Stored first so the next update compares against these prices, then submitted as
                // a separate copy.
                adapter.stocks = newItems
                adapter.submitList(newItems.toMutableList())
            }
        }
    }
}
