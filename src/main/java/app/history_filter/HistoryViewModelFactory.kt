/*
 * Builds a HistoryViewModel around the given repository, whatever class is requested. The
 * unchecked cast assumes callers only ask for HistoryViewModel.
 */
package app.history_filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.openorder.data.OpenOrderRepository as HistoryUseCase

class HistoryViewModelFactory(
    private val useCase: HistoryUseCase
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HistoryViewModel(useCase) as T
    }
}
