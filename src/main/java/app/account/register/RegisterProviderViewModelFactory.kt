/*
 * Supplies CreateAccountViewModel2 instances, built from an auth use case and a provider
 * repository, to a ViewModelProvider.
 */
package app.account.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth2.AuthUseCase
import app.auth2.AuthUseCaseImpl
import app.provider.ProviderRepository
import app.viewmodel.ScreenViewModelContract

/** Factory for creating CreateAccountViewModel2. */
class RegisterProviderViewModelFactory(
    accountRepository: AuthUseCaseImpl,
    providerRepository: ProviderRepository
) : ViewModelProvider.Factory {
    val accountRepository: AuthUseCase = accountRepository
    val providerRepository: ProviderRepository = providerRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so this factory fits only requests for CreateAccountViewModel2 or
        // one of its supertypes.
        @Suppress("UNCHECKED_CAST")
        return CreateAccountViewModel2(accountRepository, providerRepository) as T
    }
}
