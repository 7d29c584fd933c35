/*
 * Supplies ViewModelProvider with an OpenOrderViewModel built on the given repository; create
 * ignores the requested class and casts the result to T.
 */
package app.openorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.trade4.OrderRepositoryImpl

internal class OpenOrderViewModelFactory(private val useCase: OrderRepositoryImpl) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OpenOrderViewModel(useCase) as T
    }
}
