/*
 * Reflects the market data request state on the market list, and all of it runs inside
 * fragment.runIfAttached. Empty shows progress. Every other state, null included, stops the
 * pull-to-refresh spinner and calls refreshActivity. On Failure, the fragment in the fcMarketList
 * container is also looked up and its showError is called.
 */
package app.market.list2

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.util.runIfAttached
import databinding.MarketListBinding
import id.co.alrozo.market_list.R
import id.co.alrozo.usstock.common.component.market_list.MarketListFragmentComponent
import id.co.alrozo.usstock.market.market_list.MarketListFragment
import stock.market.model.MarketStockData

/**
 * Updates the progress and refresh state of the market list; on failure the child
 * market list component shows its error.
 */
class MarketStateObserver(private val fragment: MarketListFragment) : (ApiResult<ResponseUnifiedModel<MarketStockData>>?) -> Unit {
    override fun invoke(g: ApiResult<ResponseUnifiedModel<MarketStockData>>?) {
        fragment.runIfAttached {
            when (g) {
                is ApiResult.Empty -> fragment.setProgressVisible(true)
                is ApiResult.Success -> {
                    (fragment.binding as MarketListBinding).swipeRefreshLayout.isRefreshing = false
                    fragment.refreshActivity()
                }
                is ApiResult.Failure -> {
                    (fragment.binding as MarketListBinding).swipeRefreshLayout.isRefreshing = false
                    fragment.refreshActivity()
                    // The nullable cast gives null when the container holds no fragment, and then
                    // showError is skipped; a fragment of another type throws ClassCastException.
                    val markets = fragment.childFragmentManager.findFragmentById(R.id.fcMarketList) as MarketListFragmentComponent?
                    markets?.showError()
                }
                else -> {
                    (fragment.binding as MarketListBinding).swipeRefreshLayout.isRefreshing = false
                    fragment.refreshActivity()
                }
            }
        }
    }
}

/** The list's pull-to-refresh, under the name this observer reads it by. */
private val MarketListBinding.swipeRefreshLayout get() = swipeRefresh
