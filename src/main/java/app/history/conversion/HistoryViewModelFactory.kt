/*
 * Gives ViewModelProvider a HistoryDetailViewModel built on the given repository for any requested
 * class, without checking modelClass.
 */
package app.history.conversion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.HistoryRepository as HistoryRepositoryImpl

class HistoryViewModelFactory(private val historyRepo: HistoryRepositoryImpl) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HistoryDetailViewModel(historyRepo) as T
    }
}
