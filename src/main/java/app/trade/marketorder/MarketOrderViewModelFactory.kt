/*
 * Creates the market order view model from the search data source it is given.
 */
package app.trade.marketorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.text.CommonHelpers
import id.co.alrozo.usstock.trade.ui.market.MarketOrderViewModel
import market.search.SearchStockDataSource

class MarketOrderViewModelFactory(private val repository: SearchStockDataSource) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // modelClass is ignored, so the unchecked cast only holds when MarketOrderViewModel is the
        // class requested.
        @Suppress("UNCHECKED_CAST")
        return MarketOrderViewModel(repository) as T
    }

    /**
     * This overload passes the factory itself on to CommonHelpers.createViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        @Suppress("UNCHECKED_CAST")
        return CommonHelpers.createViewModel(
            this,
            modelClass,
            extras
        ) as T
    }
}
