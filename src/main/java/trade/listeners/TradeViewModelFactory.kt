/*
 * ViewModel factory that returns a TradeProViewModel built on the given repository for every
 * requested class, through an unchecked cast.
 */
package trade.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.trade4.TradeRepository
import app.trade4.TradeRepositoryImpl

class TradeViewModelFactory(
    repository: TradeRepositoryImpl
) : ViewModelProvider.Factory {

    val tradeComponent: TradeRepository = repository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TradeProViewModel(
            tradeComponent
        ) as T
    }
}
