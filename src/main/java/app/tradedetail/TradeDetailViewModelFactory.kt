/*
 * Builds TradeDetailViewModel with the given HistoryRepository for ViewModelProvider.
 */
package app.tradedetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.repository.HistoryRepository
import app.text.CommonHelpers

@Suppress("UNCHECKED_CAST")
class TradeDetailViewModelFactory(private val repository: HistoryRepository) :
    ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns a TradeDetailViewModel. Because the cast is unchecked,
     * asking for another class fails only when the result is used as that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TradeDetailViewModel(historyRepo = repository) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Delegates to CommonHelpers.createViewModel and passes this factory along.
        return CommonHelpers.createViewModel(this, modelClass, extras) as T
    }
}
