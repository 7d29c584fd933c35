/*
 * Toggles the current coin in the favorites. The key is the activity's description, or an empty
 * string when it is null. A coin that FavoriteCache reports as a favorite is removed through
 * FavouriteListUseCase; any other coin is added. The matching remove or add analytics event is
 * logged.
 */
package market.detail.callbacks

import android.view.View
import app.market5.FavoriteCache
import app.market4.FavouriteListUseCase
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity

class FavoriteToggleClickListener(private val activity: MarketDetailActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        with(activity) {
            if (FavoriteCache.isFavorite(this, description ?: "")) {
                FavouriteListUseCase.removeFavourite(this, description ?: "")
                MarketDetailActivity.handleAnalyticsEvent(activity, "ma_market_remove_favorite_coin")
            } else {
                FavouriteListUseCase.addFavourite(this, description ?: "")
                MarketDetailActivity.handleAnalyticsEvent(activity, "ma_market_add_favorite_coin")
            }
        }
    }
}
