/*
 * Reacts to market API results by syncing both pair adapters with the market list. On success it
 * stores the list as the activity's searchResults. It then diffs the list into the search-results
 * adapter with ClearAndFillLists and into the pairs adapter with RefreshMarketPairsLambda. While
 * loading it uses the cached market data instead: it diffs only the search adapter and hands the
 * list to the pairs adapter's updateFavorites. Empty, failure and other states leave everything
 * unchanged.
 */
package search.market.results

import app.api4.ApiResult
import app.click.ClearAndFillLists
import app.click.RefreshMarketPairsLambda
import app.market4.MarketCache
import app.util3.DiffHelper
import id.co.alrozo.feature.search.pro.ui.SearchActivityPro
import market.MarketDataResponse

class SearchStateObserver(
    private val activity: SearchActivityPro
) : (ApiResult<MarketDataResponse?>) -> Unit {

    override fun invoke(apiResult: ApiResult<MarketDataResponse?>) {
        when (apiResult) {
            is ApiResult.Empty -> Unit
            is ApiResult.Success -> {
                // A null payload or null marketList skips the update, keeping the previous results
                // and adapter contents.
                apiResult.data?.let { payload ->
                    payload.marketList?.let { markets ->
                        activity.searchResults = markets
                        val searchAdapter = activity.searchResultPairsAdapter
                        // Each adapter gets its own mutable copy, so changes one adapter makes to
                        // its list reach neither the other adapter nor searchResults.
                        val searchPairs = markets.toMutableList()
                        DiffHelper.applyDiff(
                            searchAdapter.allPairs,
                            searchPairs,
                            searchAdapter,
                            ClearAndFillLists(searchAdapter, searchPairs)
                        )
                        val pairsAdapter = activity.pairsAdapter
                        val marketPairs = markets.toMutableList()
                        DiffHelper.applyDiff(
                            pairsAdapter.allPairs,
                            marketPairs,
                            pairsAdapter,
                            RefreshMarketPairsLambda(pairsAdapter, marketPairs)
                        )
                    }
                }
            }
            is ApiResult.Failure -> Unit
            is ApiResult.Loading -> {
                (MarketCache.marketData.value as MarketDataResponse?)?.marketList?.let { markets ->
                    val searchAdapter = activity.searchResultPairsAdapter
                    val searchPairs = markets.toMutableList()
                    DiffHelper.applyDiff(
                        searchAdapter.allPairs,
                        searchPairs,
                        searchAdapter,
                        ClearAndFillLists(searchAdapter, searchPairs)
                    )
                    activity.pairsAdapter.updateFavorites(markets.toMutableList())
                }
            }
            else -> Unit
        }
    }
}
