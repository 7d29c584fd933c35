package app.landing

import adapter.AssetListAdapter
import app.api4.ApiResult
import app.earn.asset.AssetSummary
import id.co.alrozo.feature.earn.ui.landing.available_coin.AvailableCoinFragment

/**
 * Applies the earn assets result to the list: a success hands its assets to the adapter, and
 * both a success and an error end the pull-to-refresh; the loading state changes nothing.
 */
class AvailableCoinStateObserver(private val fragment: AvailableCoinFragment) : (ApiResult<AssetSummary>) -> Unit {
    override fun invoke(state: ApiResult<AssetSummary>) {
        when (state) {
            is ApiResult.Success -> {
                fragment.binding.secondarySwipeRefresh.setRefreshing(false)
                (fragment.binding.recyclerView.adapter as AssetListAdapter).submitList(state.data.assets)
            }
            is ApiResult.Error -> fragment.binding.secondarySwipeRefresh.setRefreshing(false)
            else -> {}
        }
    }
}
