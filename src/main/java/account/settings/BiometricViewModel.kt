package account.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.biometric2.RegisterBiometricResponse
import app.api4.ApiResult as ResultWrapper
import usecase.RegisterBiometricUseCase

/**
 * Exposes its use case publicly so revoke callbacks can call it directly and post to this model's
 * LiveData.
 */
class BiometricViewModel(
    val registerBiometricUseCase: RegisterBiometricUseCase
) : ViewModel() {

    var biometricResult = MutableLiveData<ResultWrapper<RegisterBiometricResponse?>>()
    var revokeResult = MutableLiveData<ResultWrapper<Nothing?>>()

    /** The use case under the name the security screen registers the biometric key through. */
    val useCase: RegisterBiometricUseCase get() = registerBiometricUseCase

}
