/*
 * Returns a SearchViewModel built from the repository whatever class is requested, cast unchecked
 * to the requested type.
 */
package search.market.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.market3.MarketRepoProvider

class SearchViewModelFactory(
    private val marketRepository: MarketRepoProvider
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel(marketRepository) as T
    }
}
