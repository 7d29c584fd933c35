/*
 * Creates a ReferralViewModel whatever class is requested, using the given AccountRepositoryImpl
 * as its ApiService. Because the cast is unchecked, a wrong class fails only where the result is
 * used.
 */
package app.feature.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api2.ApiService
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class ReferralViewModelFactory(
    accountRepository: AccountRepositoryImpl
) : ViewModelProvider.Factory {

    private val accountRepository: ApiService = accountRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ReferralViewModel(accountRepository) as T
    }
}
