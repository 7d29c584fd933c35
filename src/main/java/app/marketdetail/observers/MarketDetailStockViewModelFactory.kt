/*
 * Builds a MarketDetailStockViewModel around the repository, whatever model class is requested.
 * The extras overload defers to the Factory default, which calls the single-argument create.
 */
package app.marketdetail.observers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.callback6.ResultCallback

class MarketDetailStockViewModelFactory(private val repository: ResultCallback?) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return repository?.let { MarketDetailStockViewModel(it) } as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return super.create(modelClass, extras)
    }
}
