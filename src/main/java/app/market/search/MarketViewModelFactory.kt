/*
 * Builds the search screen's view model, handing it the market repository.
 */
package app.market.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.MarketRepository
import app.repository.impl.MarketRepositoryImpl

class MarketViewModelFactory(repository: MarketRepositoryImpl) :
    ViewModelProvider.Factory {
    /**
     * Stored as the MarketRepository interface, although the constructor takes the implementation.
     */
    private val repository: MarketRepository = repository

    /**
     * Returns a SearchActivityLiteViewModel whatever modelClass names.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchActivityLiteViewModel(repository) as T
    }
}
