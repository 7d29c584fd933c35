package app.feature.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.session4.AuthPreferences
import repository.PinRepository

/** Makes the PIN screen's [AuthViewModel] from its repository and local store. */
class AuthViewModelFactory(private val authRepository: PinRepository, private val authLocal: AuthPreferences) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AuthViewModel(authRepository, authLocal) as T
    }
}
