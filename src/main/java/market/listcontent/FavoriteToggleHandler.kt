/*
 * Reacts to the asset-balance toggle by storing the new flag on the fragment. For the "favorite"
 * filter it reloads favourites. When the fragment's current filter is its own filterType, it
 * rebuilds the list through initObserverCoroutine on the IO dispatcher.
 */
package market.listcontent

import androidx.lifecycle.lifecycleScope
import app.market4.FavouriteListUseCase
import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteToggleHandler(
    private val fragment: MarketListContentFragmentBase
) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        // Receiving the value already set does nothing, so no reload runs.
        if (fragment.isAssetFilterActive != isActive) {
            fragment.isAssetFilterActive = isActive

            when {
                fragment.currentFilterType == "favorite" -> {
                    FavouriteListUseCase.loadFavourites(fragment.hostContext)
                }
                fragment.currentFilterType == fragment.filterType -> {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.initObserverCoroutine(isActive)
                    }
                }
            }
        }
    }
}
