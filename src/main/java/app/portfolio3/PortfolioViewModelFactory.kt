/*
 * Returns a new PortfolioViewModel whatever class is requested, cast unchecked to the requested
 * type.
 */
package app.portfolio3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PortfolioViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PortfolioViewModel() as T
    }
}
