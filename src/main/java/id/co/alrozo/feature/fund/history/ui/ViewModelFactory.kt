/*
 * Supplies the history screens' view models by matching the requested class against a fixed list
 * and constructing a new instance for the first match. Each model gets the one data source it
 * needs, or none. RemoteDataSource serves deposit, withdraw and trade, BalanceListSource serves
 * UseCaseViewModel, and OrderRepositoryImpl serves the open-order, order-history and detail
 * models. The companion builds a factory with freshly created data sources from a Context, and its
 * aliases all delegate to createFactory.
 */
package id.co.alrozo.feature.fund.history.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.obvebex.UseCaseViewModel
import app.feature.openorder.OpenOrderViewModel
import app.fund.deposit.DepositHistoryViewModel
import app.fund.filter.FilterHistoryViewModel
import app.fund.filter.FilterOrderViewModel
import ui.withdrawhistory.WithdrawHistoryViewModel
import app.openorder.list.OpenOrderListViewModel
import app.orderdetail.OrderHistoryDetailViewModel
import app.repository2.OrderRepositoryImpl
import balance.BalanceListSource
import app.history.click.HistoryViewModel
import order.filled.OrderFilledViewModel
import order.history.ui.OrderHistoryViewModel
import order.repository.ApiOrderRepositoryImpl
import remote.RemoteDataSource
import trade.TradeViewModel

/**
 * Each branch's cast to T is unchecked; only the isAssignableFrom test before it ties the returned
 * object to the requested class.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(
    private val repository: RemoteDataSource,
    private val interactor: BalanceListSource,
    private val networkProvider: OrderRepositoryImpl
) :
    ViewModelProvider.Factory {

    /**
     * Branches are tried top to bottom, and isAssignableFrom is true when modelClass is the listed
     * class or a supertype of it. A request for ViewModel itself would therefore match the first
     * branch and return a HistoryViewModel. A class that matches no branch throws a plain
     * Throwable naming it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(HistoryViewModel::class.java) -> {
                HistoryViewModel() as T
            }
            modelClass.isAssignableFrom(OrderFilledViewModel::class.java) -> {
                OrderFilledViewModel() as T
            }
            modelClass.isAssignableFrom(DepositHistoryViewModel::class.java) -> {
                DepositHistoryViewModel(repository) as T
            }
            modelClass.isAssignableFrom(WithdrawHistoryViewModel::class.java) -> {
                WithdrawHistoryViewModel(repository) as T
            }
            modelClass.isAssignableFrom(TradeViewModel::class.java) -> {
                TradeViewModel(repository) as T
            }
            modelClass.isAssignableFrom(UseCaseViewModel::class.java) -> {
                UseCaseViewModel(interactor) as T
            }
            modelClass.isAssignableFrom(FilterHistoryViewModel::class.java) -> {
                FilterHistoryViewModel() as T
            }
            modelClass.isAssignableFrom(OpenOrderListViewModel::class.java) -> {
                OpenOrderListViewModel(networkProvider) as T
            }
            modelClass.isAssignableFrom(FilterOrderViewModel::class.java) -> {
                FilterOrderViewModel() as T
            }
            modelClass.isAssignableFrom(OrderHistoryViewModel::class.java) -> {
                OrderHistoryViewModel(networkProvider) as T
            }
            modelClass.isAssignableFrom(OpenOrderViewModel::class.java) -> {
                OpenOrderViewModel(networkProvider) as T
            }
            modelClass.isAssignableFrom(OrderHistoryDetailViewModel::class.java) -> {
                OrderHistoryDetailViewModel(networkProvider) as T
            }
            else -> throw Throwable("Unknown ViewModel class: ${modelClass.name}")

        }

    }

    companion object FACTORY {
        fun createFactory(context: Context) : ViewModelFactory {
            // The lock is on the companion object, but every call still builds a new factory with
            // new data sources, so nothing is shared between callers.
            return synchronized(this) {
                ViewModelFactory(RemoteDataSource(context), BalanceListSource(context), OrderRepositoryImpl(context, ApiOrderRepositoryImpl(context)))
            }
        }

        /** The same factory under the names the screens call it by. */
        fun create(context: Context): ViewModelFactory = createFactory(context)

        fun forActivity(context: Context): ViewModelFactory = createFactory(context)

        fun getInstance(context: Context): ViewModelFactory = createFactory(context)
    }
}
