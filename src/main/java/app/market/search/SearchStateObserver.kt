/*
 * Feeds market-list API states into the search activity's adapters. While loading, cached market
 * data fills the lists before the response arrives. On success, the response replaces
 * activity.items and every list: IDR markets go to the result and history lists, and USDT markets
 * go to searchPairs. Failure only dismisses the loading indicator, and Empty shows it.
 */
package app.market.search

import app.api4.ApiResult
import app.market4.MarketCache
import id.co.alrozo.feature.search.lite.ui.SearchActivityLite
import market.MarketDataResponse

class SearchStateObserver(private val activity: SearchActivityLite) : (ApiResult<*>) -> Unit {
    override fun invoke(it: ApiResult<*>) {
        when (it) {
            is ApiResult.Loading -> {
                // With no cached data or no market list, the loading state leaves the lists
                // unchanged.
                val marketData = MarketCache.marketData.value as MarketDataResponse?
                marketData?.marketList?.let { markets ->
                    activity.resultAdapter.submitList(activity.filterIdrItems(markets.toMutableList()))
                    // searchPairs is cleared before it is refilled, so repeated states don't pile
                    // up duplicates.
                    activity.resultAdapter.searchPairs.clear()
                    activity.resultAdapter.searchPairs.addAll(activity.filterUsdtItems(ArrayList(markets)))
                    activity.historyAdapter.submitList(activity.filterIdrItems(markets).toMutableList())
                }
            }

            is ApiResult.Success -> {
                // Loading is dismissed first, so the indicator still hides when the response or
                // its list is null.
                activity.dismissLoading()
                val response = it.data as MarketDataResponse?
                response?.marketList?.let { markets ->
                    activity.items = markets
                    val filterList = activity.filterIdrItems(markets.toMutableList())

                    activity.resultAdapter.apply {
                        // pairs is rebuilt and submitted as a copy, so the differ sees the change.
                        pairs.clear()
                        pairs.addAll(filterList)
                        submitList(ArrayList(pairs))
                    }

                    activity.resultAdapter.searchPairs.clear()
                    activity.resultAdapter.searchPairs.addAll(activity.filterUsdtItems(ArrayList(markets)))

                    activity.historyAdapter.apply {
                        val filModel = activity.filterIdrItems(markets).toMutableList()
                        // allPairs and visiblePairs start out equal, each filled from its own copy
                        // of the IDR list, and the adapter receives a third list.
                        visiblePairs.clear()
                        allPairs.clear()
                        allPairs.addAll(filModel.toMutableList())
                        visiblePairs.addAll(filModel.toMutableList())
                        submitList(ArrayList(allPairs))
                    }
                }
            }
            is ApiResult.Failure -> activity.dismissLoading()
            is ApiResult.Empty -> activity.showLoading(true)
            else -> {}
        }
    }
}
