/*
 * Holds the watchlist LiveData, requested from the provider once when the view model is created.
 */
package app.obvebex

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.status.model.Asset
import contract2.WatchlistProvider

class UseCaseViewModel(
    val useCase: WatchlistProvider
) : ViewModel() {
    val data: LiveData<List<Asset>> = useCase.getWatchlist()
}
