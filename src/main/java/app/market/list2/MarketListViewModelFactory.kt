/*
 * Creates a MarketListViewModel whatever class is requested, with an unchecked cast to the
 * requested type.
 */
package app.market.list2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MarketListViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MarketListViewModel() as T
    }
}
