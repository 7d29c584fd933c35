package app.home

import app.api4.ApiResult
import app.coin.HomeCoinPriceAdapter
import id.co.alrozo.feature.home.pro.ui.HomeFragment

class ListStateObserver(private val homeFragment: HomeFragment) : (ApiResult<List<HomeCoinPriceAdapter.UiModel>>) -> Unit {
    /** @param result coin price list result. */
    override fun invoke(result: ApiResult<List<HomeCoinPriceAdapter.UiModel>>) {
        // Non-success results and a null list are ignored.
        if (result is ApiResult.Success) {
            val list = result.data
            if (list != null) {
                // An exception from updatePrices is only printed, never rethrown.
                try {
                    if (homeFragment.coinPriceAdapter.value != null) {
                        homeFragment.coinPriceAdapter.value.updatePrices(list)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
