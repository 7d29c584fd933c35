/*
 * Builds HistoryViewModel with the given repository. Whatever modelClass is requested it returns a
 * HistoryViewModel, so it suits only that view model.
 */
package app.history.handlers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.HistoryRepository
import app.repository.HistoryRepository as HistoryRepositoryImpl

/**
 * ViewModel factory to inject Repository
 */
class HistoryViewModelFactory(
    repository: HistoryRepositoryImpl
) : ViewModelProvider.Factory {
    private val repository: HistoryRepository = repository

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HistoryViewModel(repository) as T
    }
}
