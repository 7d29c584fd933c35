/*
 * On success, selects the top icon when the favorites list holds the activity's description,
 * ignoring case. A null list or no match deselects it. Other results leave it alone.
 */
package market.detail.callbacks

import app.api4.ApiResult
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity

class FavoriteStateObserver2(
    private val activity: MarketDetailActivity,
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            val favorites = result.data as List<*>?
            val selectedPair = activity.description
            // For example, "btc/idr" in the list matches a description of "BTC/IDR".
            val isFavorite = favorites?.any {
                (it as String?).equals(selectedPair, ignoreCase = true)
            }
            // A null list makes isFavorite null, which counts as not selected.
            activity.binding.topIcon.isSelected = isFavorite == true
        }
    }
}
