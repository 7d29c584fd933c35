/*
 * Builds the deposit flow's ViewModels, each handed the same repository the factory was built
 * with. a picks the class to build from a fixed ordered list, and b passes the factory and extras
 * to CommonHelpers.createViewModel.
 */
package app.viewmodel3

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.w0_2
import app.deposit.methodlist.DepositMethodListViewModel
import app.deposit.pending.PendingViewModel
import app.deposit.pending2.DepositPendingListViewModel
import app.deposit.pendingdetail.ui.DepositPendingViewModel
import app.deposit.pending.directlink.DepositPendingViewModel as DirectLinkDepositPendingViewModel
import app.deposit2.DepositConfirmViewModel
import app.deposit2.ResultViewModel
import app.jalmevio.MutableExtras
import deposit.input_nominal.callbacks.DepositNominalViewModel
import listeners.ItemEventListener
import repository2.DepositRepositoryImpl
import app.text.CommonHelpers

class ViewModelFactory(
    repository: DepositRepositoryImpl
) : w0_2.b_2 {

    /**
     * Stored as ItemEventListener, so every ViewModel built here receives the repository through
     * that type only.
     */
    val repository: ItemEventListener = repository

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> a(modelClass: Class<T>): T {
        // isAssignableFrom is true when the listed class is modelClass or a subtype of it, so the
        // first match wins: asking for ViewModel::class.java returns a DepositNominalViewModel. A
        // class matching no branch throws a plain Throwable, which a catch of Exception does not
        // catch.
        return when {
            modelClass.isAssignableFrom(DepositNominalViewModel::class.java) -> {
                DepositNominalViewModel(repository)
            }
            modelClass.isAssignableFrom(DepositPendingViewModel::class.java) -> {
                DepositPendingViewModel(repository)
            }
            // Two classes share the simple name DepositPendingViewModel, and the import alias
            // keeps this direct link variant apart from the one checked above.
            modelClass.isAssignableFrom(DirectLinkDepositPendingViewModel::class.java) -> {
                DirectLinkDepositPendingViewModel(repository)
            }
            modelClass.isAssignableFrom(PendingViewModel::class.java) -> {
                PendingViewModel(repository)
            }
            modelClass.isAssignableFrom(DepositMethodListViewModel::class.java) -> {
                DepositMethodListViewModel(repository)
            }
            modelClass.isAssignableFrom(DepositPendingListViewModel::class.java) -> {
                DepositPendingListViewModel(repository)
            }
            modelClass.isAssignableFrom(ResultViewModel::class.java) -> {
                ResultViewModel(repository)
            }
            modelClass.isAssignableFrom(DepositConfirmViewModel::class.java) -> {
                DepositConfirmViewModel(repository)
            }
            else -> throw Throwable("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }

    companion object {
        /** [getInstance] under the name the deposit nominal screen calls it by. */
        fun create(context: Context): ViewModelFactory = getInstance(context)

        /**
         * Each call builds a new factory with a new DepositRepositoryImpl, so ViewModels from
         * separate calls do not share a repository.
         */
        fun getInstance(context: Context): ViewModelFactory {
            return synchronized(this) {
                ViewModelFactory(
                    DepositRepositoryImpl(context)
                )
            }
        }
    }

    /**
     * The variant that takes extras hands this factory and the extras to CommonHelpers.createViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> b(modelClass: Class<T>, extras: MutableExtras): T {
        // The cast is unchecked, so a wrong type from CommonHelpers only fails where the caller
        // uses the result.
        return CommonHelpers.createViewModel(this, modelClass, extras) as T
    }
}
