/*
 * Turns a callback-style request for the market category list into a suspended coroutine result:
 * each callback resumes the continuation, with true only on success. On success it publishes the
 * list to MarketCache and rebuilds MarketDataService.subscriptions with a favourite entry ahead of
 * the received categories.
 */
package app.market4

import android.content.Context
import app.api4.ApiResponse
import app.api4.ApiResult
import id.co.alrozo.R
import kotlinx.coroutines.CancellableContinuation
import marketcategory.MarketCategoryItem
import marketcategory.MarketCategoryList
import plugin.LegacyPluginBase
import util.StringUtils
import kotlin.coroutines.resume

class FavouriteCategoryCallback(
    private val context: Context,
    private val continuation: CancellableContinuation<Boolean>
) : LegacyPluginBase<MarketCategoryList>() {

    /**
     * An error or cancellation is posted to the shared summary state before resuming with false,
     * so observers see the failure even if the awaiting coroutine ignores the result.
     */
    override fun onError(time: String?) {
        StringUtils.postError(time, MarketCache.mutableSummaryState)
        continuation.resume(false)
    }

    override fun onCancelled(context: Context) {
        StringUtils.postError(null, MarketCache.mutableSummaryState)
        continuation.resume(false)
    }

    override fun onEventReady(e: ApiResponse<MarketCategoryList>) {
        MarketCache.mutableSummaryState.value = ApiResult.Success(e.data)
        MarketCache.summaryState.value = e.data
        val value = MarketDataService.subscriptions
        // Clearing first keeps repeated loads from piling up entries; the favourite item always
        // lands at index 0, before the server categories.
        value.clear()
        val favoriteName = context.resources.getString(R.string.favorite)
        val favoriteFullName = context.resources.getString(R.string.favorite)
        value.add(
            MarketCategoryItem(
                id = "favorite",
                name = favoriteName,
                fullName = favoriteFullName,
                urlIconAnimation = "lottie_ic_category_favorite.json",
                isSelected = false,
                iconResId = R.drawable.ic_start_not_filled
            )
        )
        value.addAll(e.data.marketCategoryList)
        // Resumes only after the subscription list is rebuilt, so code after the await sees the
        // full list.
        continuation.resume(true)
    }
}
