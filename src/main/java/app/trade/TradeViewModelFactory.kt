/*
 * Builds TradeViewModel from a TradeStoreImpl and an OrderRepositoryImpl, held under their
 * TradeStore and OpenOrderUseCase types.
 */
package app.trade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.order.usecase.OpenOrderUseCase
import app.orderbook.TradeStore
import app.orderbook.TradeStoreImpl
import app.repository2.OrderRepositoryImpl

class TradeViewModelFactory(useCase: TradeStoreImpl, orderService: OrderRepositoryImpl):
    ViewModelProvider.Factory{
    private val useCase: TradeStore = useCase
    private val orderService: OpenOrderUseCase = orderService

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a TradeViewModel, cast to T without a check.
        return TradeViewModel(useCase, orderService) as T
    }
}
