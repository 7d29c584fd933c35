/*
 * Builds the withdraw screens' view models and hands each one the BankAccountRepository the
 * factory was created with. The companion's create and its two aliases make a new factory around a
 * new repository for the given Context on every call, so view models from separate factories never
 * share a repository instance. The ViewModelProvider then calls the instance create with the class
 * it needs.
 */
package id.co.alrozo.feature.fund.wd.idr.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.withdraw2.AccountDetailViewModel
import app.withdraw2.PulsaAccountDetailViewModel
import app.withdraw3.WithdrawAccountListViewModel
import confirmation.ConfirmViewModel
import app.feature.withdraw.WithdrawMethodViewModel
import app.withdraw.callbacks.MethodListViewModel
import withdraw.BankAccountRepository
import gs.WithdrawAccountListViewModel as SavedAccountViewModel
import app.withdraw.WithdrawViewModel

// ==================== FACTORY ====================
class ViewModelFactory(private val repository: BankAccountRepository) : ViewModelProvider.Factory {

    companion object {
        fun create(context: Context): ViewModelFactory {
            // The lock is the companion object, but each call still returns a new factory and
            // nothing is cached.
            synchronized(this) {
                return ViewModelFactory(BankAccountRepository(context))
            }
        }

        /** [create] under the name the withdraw account and method screens use. */
        fun getInstance(context: Context): ViewModelFactory = create(context)

        /** [create] under the name the withdraw account lists use. */
        fun getFactory(context: Context): ViewModelFactory = create(context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order and the first listed class assignable to the requested one
        // wins, so a request for a shared supertype such as ViewModel itself would get
        // ConfirmViewModel. Any class not listed throws with its name.
        return when {
            modelClass.isAssignableFrom(
                ConfirmViewModel::class.java
            ) ->
                ConfirmViewModel(this.repository)
            modelClass.isAssignableFrom(
                WithdrawViewModel::class.java
            ) ->
                WithdrawViewModel(this.repository)

            modelClass.isAssignableFrom(
                WithdrawAccountListViewModel::class.java
            ) ->
                WithdrawAccountListViewModel(this.repository)

            // The alias keeps this class apart from the app.withdraw3 class of the same simple
            // name above, and both receive the repository.
            modelClass.isAssignableFrom(
                SavedAccountViewModel::class.java
            ) ->
                SavedAccountViewModel(this.repository)
            modelClass.isAssignableFrom(
                AccountDetailViewModel::class.java
            ) ->
                AccountDetailViewModel(this.repository)
            modelClass.isAssignableFrom(
                PulsaAccountDetailViewModel::class.java
            ) ->
                PulsaAccountDetailViewModel(this.repository)
            modelClass.isAssignableFrom(
                MethodListViewModel::class.java
            ) ->
                MethodListViewModel(this.repository)
            modelClass.isAssignableFrom(
                WithdrawMethodViewModel::class.java
            ) ->
                WithdrawMethodViewModel(this.repository)
            else -> throw Throwable("Unknown ViewModel class: ${modelClass.name}")
        } as
                T
    }
}
