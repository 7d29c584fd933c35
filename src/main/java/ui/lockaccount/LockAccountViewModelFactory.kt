/*
 * Builds LockAccountViewModel for a ViewModelProvider from the account repository. The repository
 * is stored under its ApiService type, so the view model sees only that type.
 */
package ui.lockaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import app.api2.ApiService

class LockAccountViewModelFactory(
    accountRepository: AccountRepositoryImpl
) : ViewModelProvider.Factory {
    private val accountRepository: ApiService = accountRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LockAccountViewModel(accountRepository) as T
    }
}
