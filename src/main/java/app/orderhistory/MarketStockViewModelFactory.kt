/*
 * Returns a MarketStockViewModel over the given callback repository, whatever class is requested,
 * cast to the requested type.
 */
package app.orderhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callback.ResultCallback

class MarketStockViewModelFactory(
    private val repo: ResultCallback
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MarketStockViewModel(repo) as T
    }
}
