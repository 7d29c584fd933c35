/*
 * Creates an AccountViewModel with the given repository for any requested class; the unchecked
 * cast means a mismatched type fails only where the caller uses it.
 */
package account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w0_2
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountViewModelFactory(
    val accountRepository: AccountRepositoryImpl
) : w0_2.b_2 {

    override fun <T : ViewModel> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AccountViewModel(accountRepository) as T
    }
}
