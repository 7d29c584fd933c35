/*
 * ViewModel factory that builds a MarketDetailActivityViewModel around the given use case.
 */
package app.market2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivityViewModel
import market2.MarketDetailUseCaseImpl

/**
 * Factory that creates [MarketDetailActivityViewModel] with the given use case.
 */
class MarketDetailViewModelFactory(
    private val repository: MarketDetailUseCaseImpl
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; each call returns a new MarketDetailActivityViewModel with an
     * unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MarketDetailActivityViewModel(repository) as T
    }
}
