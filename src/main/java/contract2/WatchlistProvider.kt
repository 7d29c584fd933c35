package contract2

import androidx.lifecycle.MutableLiveData
import app.status.model.Asset

/**
 * refresh() is expected to fill the watchlist.
 */
interface WatchlistProvider {
    fun getWatchlist(): MutableLiveData<List<Asset>>
    fun refresh()

    /** [refresh] under the name the asset list screen calls it by. */
    fun load() = refresh()
}
