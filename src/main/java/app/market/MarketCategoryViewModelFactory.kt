/*
 * Returns a new MarketCategoryViewModel for any requested class, with an unchecked cast to the
 * requested type.
 */
package app.market

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MarketCategoryViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MarketCategoryViewModel() as T
    }
}
