/*
 * Builds BiometricViewModel around a registration use case, whatever ViewModel class is requested.
 */
package account.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import usecase.RegisterBiometricUseCase
import usecase.RegisterBiometricUseCaseImpl

class BiometricViewModelFactory(
    registerBiometricUseCase: RegisterBiometricUseCaseImpl
) : ViewModelProvider.Factory {
    /**
     * Held as the interface type, so the view model sees only RegisterBiometricUseCase.
     */
    private val registerBiometricUseCase: RegisterBiometricUseCase = registerBiometricUseCase

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so every request gets a BiometricViewModel.
        return BiometricViewModel(registerBiometricUseCase) as T
    }
}
