/*
 * On a successful result, stores the returned list as the view model's tags and hands them to the
 * use case as its watchlist; any other result is ignored.
 */
package app.home.actions

import app.api4.ApiResult
import id.co.alrozo.feature.home.lite.ui.HomeFragment

class FavoriteListObserver(private val fragment: HomeFragment) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (result is ApiResult.Success<*>) {
            // Data that is null or not a list falls back to an empty list, which clears the
            // watchlist.
            fragment.homeViewModel.tags = (result.data as? List<String>) ?: emptyList()
            fragment.homeViewModel.useCase.setWatchlist(fragment.homeViewModel.tags)
        }
    }
}
