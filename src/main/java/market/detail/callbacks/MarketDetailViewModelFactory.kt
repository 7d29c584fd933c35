/*
 * Supplies the market detail view model built on the given remote data source. The two-argument
 * create defers to the default, which calls the one-argument create, and that returns a
 * MarketDetailActivityViewModel whatever modelClass is asked for, cast unchecked to T.
 */
package market.detail.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.data.RemoteDataSourceImpl
import app.service.RemoteDataSource
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel

class MarketDetailViewModelFactory(dataSource: RemoteDataSourceImpl) : ViewModelProvider.Factory {
    private val repo: RemoteDataSource = dataSource

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return MarketDetailActivityViewModel(repo) as T

    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return super.create(modelClass, extras)
    }
}
