/*
 * On a successful result of any type, a "favorite" fragment calls fetchIfEmpty. Any other fragment
 * reloads its list from cache with reloadMarketDataCoroutine on the IO dispatcher. Failures are
 * ignored.
 */
package market.listcontent

import androidx.lifecycle.lifecycleScope
import app.api4.ApiResult
import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultStateHandler(
    private val fragment: MarketListContentFragmentBase
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) { with(fragment) {
        if (result !is ApiResult.Success<*>) return@with

        if (filterType == "favorite") {
            MarketListContentFragmentBase.fetchIfEmpty(this)
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                reloadMarketDataCoroutine()
            }
        }
    } }
}
