package trade.order.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import service.SearchStockRepository

/** Builds the order result screen's [OrderResultViewModel] on the US-stock order source. */
class OrderResultViewModelFactory(private val repository: SearchStockRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OrderResultViewModel(repository) as T
}
