/*
 * Returns a DeleteAccountViewModel2 for any requested class and passes the repository
 * implementation in as its ApiService.
 */
package account.delete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class DeleteAccountViewModelFactory2(
    private val accountRepository: AccountRepositoryImpl
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeleteAccountViewModel2(accountRepository) as T
    }
}
