package contract2

import androidx.lifecycle.MutableLiveData
import app.status.model.Asset

/**
 * refresh() is expected to fill allocations. The type allows a null list.
 */
interface WatchlistProvider {
    val allocations: MutableLiveData<List<Asset>?>
    fun refresh()
}
