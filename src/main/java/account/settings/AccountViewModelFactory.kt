/*
 * Builds AccountViewModel for the settings screen and passes the repository on as an ApiService.
 */
package account.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api2.ApiService
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountViewModelFactory(
    accountRepository: AccountRepositoryImpl
) : ViewModelProvider.Factory {
    /**
     * Stored as the interface type, so AccountRepositoryImpl must implement ApiService for this to
     * compile.
     */
    private val accountRepository: ApiService = accountRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so every request gets an AccountViewModel.
        return AccountViewModel(accountRepository) as T
    }
}
