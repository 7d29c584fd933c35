/*
 * Supplies RegisterAccountViewModel with the auth use case and the account repository, held under
 * their interface types.
 */
package app.account.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth2.AuthUseCase
import app.auth2.AuthUseCaseImpl
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import app.api2.ApiService

class RegisterViewModelFactory(authUseCase: AuthUseCaseImpl, accountRepository: AccountRepositoryImpl)
	: ViewModelProvider.Factory {

	val authUseCaseRef: AuthUseCase = authUseCase
	val accountRepositoryRef: ApiService = accountRepository

	/**
	 * modelClass is ignored, so this factory only suits RegisterAccountViewModel, and any other
	 * requested type fails the unchecked cast.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return RegisterAccountViewModel(authUseCaseRef, accountRepositoryRef) as T
	}

}
