/*
 * Factory that returns an OrderConfirmationViewModel backed by the given repository for every
 * requested class, cast unchecked to that type.
 */
package app.ui.trade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.SearchStockDataSource

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(
    private val repository: SearchStockDataSource
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OrderConfirmationViewModel(repository) as T
    }
}
