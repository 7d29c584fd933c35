package app.auth3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.api4.ApiResult
import app.auth.model.LoginState
import app.auth2.AuthUseCase
import canary.CreatePasswordResponse

class LoginViewModel(
    val authUseCase: AuthUseCase,
    val authRepository: AnalyticsTracker,
) : ViewModel() {
    // email login page states
    private var _canSubmit = MutableLiveData<Boolean>()
    val canSubmit: LiveData<Boolean> = _canSubmit
    private var _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    private val _email = MutableLiveData<String>()
    val email: LiveData<String> = _email
    private val _password = MutableLiveData<String>()
    val password: LiveData<String> = _password
    /**
     * Kept as a public mutable var so the callbacks in this package can post results.
     */
    var _loginResult = MutableLiveData<ApiResult<LoginState>>()
    val loginResult: LiveData<ApiResult<LoginState>> = _loginResult

    val identityProviders = authUseCase.getCredentialState()
    val identityResult = authUseCase.getUserState()

    var _preRegisterResult = MutableLiveData<ApiResult<CreatePasswordResponse>>()
    val preRegisterResult: LiveData<ApiResult<CreatePasswordResponse>> = _preRegisterResult

    /** [_preRegisterResult] under the name the sign-up step handler posts to. */
    val registerState: MutableLiveData<ApiResult<CreatePasswordResponse>> get() = _preRegisterResult


    /**
     * Starts from true, and any failed check clears it. Uses .value, so it must run on the main
     * thread.
     */
    fun validateInputs() {
        // assume all field true first an make the requirement explicitly
        _canSubmit.value = true

        if (email.value.isNullOrEmpty()) {
            _canSubmit.value = false
        }

        val emailValue = email.value
        if (emailValue == null || emailValue == "" ||
            !Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
                .matches(emailValue)
        ) {
            _canSubmit.value = false
        }

        if (password.value.isNullOrEmpty()) {
            _canSubmit.value = false
        }

        if (isLoading.value == true) {
            _canSubmit.value = false
        }
    }

    /**
     * Null arguments leave a field unchanged. Sets the values at once, so validateInputs called
     * right after reads them; like validateInputs, it must run on the main thread.
     */
    fun updateFields(emailField: String? = null, passwordField: String? = null) {
        emailField?.let {
            _email.value = it
        }
        passwordField?.let {
            _password.value = it
        }
    }

}
