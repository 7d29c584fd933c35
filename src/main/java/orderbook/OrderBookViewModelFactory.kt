/*
 * Returns an OrderBookViewModel over the given repository whatever modelClass is requested, so it
 * serves only that view model type.
 */
package orderbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.trade4.TradeRepository
import app.trade4.TradeRepositoryImpl

class OrderBookViewModelFactory(
    useCase: TradeRepositoryImpl
) : ViewModelProvider.Factory {

    private val useCase: TradeRepository = useCase

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OrderBookViewModel(useCase) as T
    }
}
