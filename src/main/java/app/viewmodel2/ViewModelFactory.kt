/*
 * Creates the three view models that need a repository, giving each the CardRepositoryImpl passed
 * at construction, typed as ItemActionListener. create checks the requested class with
 * isAssignableFrom in a fixed order and throws for any other class, while the CreationExtras
 * overload delegates to CommonHelpers.createViewModel. The companion builds a new factory, with a
 * new repository from the activity, on each call.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.dca.dashboard.DcaDashboardViewModel
import app.investment.viewmodel.InvestmentViewModel
import app.main2.BaseActivity2
import app.text.CommonHelpers
import listeners.ItemActionListener
import repository2.CardRepositoryImpl
import wallet.dca.link.LinkWalletViewModel

class ViewModelFactory(repository: CardRepositoryImpl) :
    ViewModelProvider.Factory {

    /**
     * One repository instance is shared by every view model this factory creates.
     */
    private val repository: ItemActionListener = repository

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so the branch order matters: requesting
        // ViewModel itself satisfies the first check and yields a DcaDashboardViewModel.
        return when {
            // Check for specific ViewModels that need the repository
            modelClass.isAssignableFrom(DcaDashboardViewModel::class.java) -> {
                DcaDashboardViewModel(repository)
            }
            modelClass.isAssignableFrom(InvestmentViewModel::class.java) -> {
                InvestmentViewModel(repository)
            }
            modelClass.isAssignableFrom(LinkWalletViewModel::class.java) -> {
                LinkWalletViewModel(repository)
            }
            else -> throw Throwable("Unkown ViewModel class: ${modelClass.name}")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return CommonHelpers.createViewModel(this, modelClass, extras) as T
    }

    companion object Creator {
        /** [create] under the name the DCA dashboard calls it by. */
        fun getInstance(context: BaseActivity2<*>): ViewModelFactory = create(context)

        fun create(context: BaseActivity2<*>): ViewModelFactory {
            // The lock on the companion only serializes construction, and each call still returns
            // a distinct factory and repository.
            return synchronized(this) {
                ViewModelFactory(CardRepositoryImpl(context))
            }
        }
    }
}
