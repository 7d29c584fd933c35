/*
 * Lets ViewModelProvider create a HistoryViewModel bound to the given repository.
 */
package app.history2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.HistoryRepository as HistoryRepositoryImpl
import app.repository.HistoryRepository

class HistoryViewModelFactory(historyRepoImpl: HistoryRepositoryImpl) :
    ViewModelProvider.Factory {
    private val historyRepo: HistoryRepository = historyRepoImpl

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; each call builds a new HistoryViewModel and casts it to T.
        return HistoryViewModel(historyRepo) as T
    }
}
