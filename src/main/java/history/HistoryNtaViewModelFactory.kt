/*
 * Factory that builds a HistoryNtaViewModel backed by the given gateway as its history repository.
 */
package history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.ApiRequestGateway
import w60.HistoryRepository

class HistoryNtaViewModelFactory(apiRequestGateway: ApiRequestGateway) : ViewModelProvider.Factory {
    private val historyRepo: HistoryRepository = apiRequestGateway

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is asked for, the result is always a HistoryNtaViewModel, cast
        // without checking.
        return HistoryNtaViewModel(historyRepo) as T
    }
}
