/*
 * Builds every quick-buy ViewModel over one repository, typed as SearchHistoryCallbacks so the
 * ViewModels see only that interface. create picks the constructor by testing the requested class
 * against each known ViewModel in turn. FactoryCreator is the only way shown to get a factory, and
 * getInstance and createFactory both route to its factory method. That method makes a new
 * QuickBuyRepositoryImpl on every call, so ViewModels from separate factories do not share trade
 * state or the LiveData store.
 */
package id.co.alrozo.feature.quick_buy.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import historydetail.QuickBuyDetailViewModel
import quickbuy.filter.FilterQuickBuyViewModel
import app.quickbuy.history.QuickBuyHistoryViewModel
import id.co.alrozo.feature.quick_buy.domain.repository.QuickBuyRepositoryImpl
import app.quickbuy.PendingDetailViewModel
import app.quickbuy.pending.PendingListViewModel
import app.search.callback.SearchHistoryCallbacks
import quickbuy3.QuickBuyViewModel

class QuickBuyViewModelFactory(
    repository: QuickBuyRepositoryImpl
) : ViewModelProvider.Factory {

    private val repository: SearchHistoryCallbacks = repository

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order and the first match wins. isAssignableFrom also matches when
        // modelClass is a supertype of the listed class, so asking for ViewModel itself yields a
        // QuickBuyViewModel. An unlisted class throws a plain Throwable.
        return when {
            modelClass.isAssignableFrom(QuickBuyViewModel::class.java) -> QuickBuyViewModel(repository)
            modelClass.isAssignableFrom(PendingDetailViewModel::class.java) -> PendingDetailViewModel(
                repository
            )

            modelClass.isAssignableFrom(PendingListViewModel::class.java) -> PendingListViewModel(
                repository
            )

            modelClass.isAssignableFrom(QuickBuyHistoryViewModel::class.java) -> QuickBuyHistoryViewModel(
                repository
            )

            modelClass.isAssignableFrom(FilterQuickBuyViewModel::class.java) -> FilterQuickBuyViewModel(
                repository
            )

            modelClass.isAssignableFrom(QuickBuyDetailViewModel::class.java) -> QuickBuyDetailViewModel(
                repository
            )

            else -> throw Throwable("Unkown ViewModel class: ${modelClass.name}")
        } as T
    }


    companion object {
        val creator = FactoryCreator()

        /** A new factory over its own repository ([FactoryCreator.factory]), as the quick-buy screens ask for it. */
        fun getInstance(context: Context): QuickBuyViewModelFactory = creator.factory(context)
    }

    class FactoryCreator {
        /** [factory] under the name the quick-buy history detail asks for it by. */
        fun createFactory(context: Context): QuickBuyViewModelFactory = factory(context)

        fun factory(context: Context): QuickBuyViewModelFactory {
            // The lock is on the shared creator and only serializes construction. Each call still
            // returns a new factory over a new repository, whose fields are lazy, so building one
            // is cheap.
            synchronized(this) {
                val repository = QuickBuyRepositoryImpl(context)
                return QuickBuyViewModelFactory(repository)
            }
        }
    }
}
