/*
 * Builds AccountViewModel from an AccountRepositoryImpl, which it holds as an ApiService.
 */
package app.account.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import app.api2.ApiService

class AccountViewModelFactory(
    accountRepository: AccountRepositoryImpl
) : ViewModelProvider.Factory {

    val accountRepository: ApiService = accountRepository

    /**
     * modelClass is ignored and an AccountViewModel is always returned, so this factory only
     * serves requests for that class, and any other type fails the unchecked cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountViewModel(accountRepository) as T
    }

}
