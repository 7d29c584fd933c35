/*
 * Returns a new LoginViewModel for any requested class. The unchecked cast holds only when
 * LoginViewModel, or a supertype, is asked for.
 */
package app.auth3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth2.AuthUseCaseImpl
import app.analytics.AnalyticsTracker

class LoginViewModelFactory(
    private val authUseCase: AuthUseCaseImpl,
    private val authRepository: AnalyticsTracker,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel(authUseCase, authRepository) as T
}
