/*
 * Builds a ConversionConfirmViewModel around the given data source, held as a StockEventListener,
 * whatever view model class is requested.
 */
package app.conversion.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callback2.StockEventListener
import conversion.ConversionDataSource

class ConfirmViewModelFactory(repo: ConversionDataSource) : ViewModelProvider.Factory {
    private val repo: StockEventListener = repo

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ConversionConfirmViewModel(repo) as T
}
