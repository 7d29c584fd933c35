/*
 * Builds a HistoryViewModel around the given repository, typed as ResultCallback. The create
 * method ignores modelClass and casts the result unchecked to the requested T.
 */
package market.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.notify.results.ResultCallback
import market.repository.MarketHistoryRepository

class HistoryViewModelFactory(repository: MarketHistoryRepository): ViewModelProvider.Factory {
    val repository: ResultCallback = repository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HistoryViewModel( repository)  as T
    }
}
