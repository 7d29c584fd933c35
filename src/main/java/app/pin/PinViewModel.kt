package app.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.api4.ApiResult
import app.auth.model.LoginState
import app.settings.SettingsStore
import app.verification.VerificationState

class PinViewModel(val authRep: AnalyticsTracker, val authLocal: SettingsStore) : ViewModel() {
    val mutableLoading = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    val mutableResult = MutableLiveData<ApiResult<LoginState>>()
    val result: LiveData<ApiResult<LoginState>> = mutableResult
    val mutableTwoFactorEnabledState = MutableLiveData( false)
    val twoFactorEnabledState: LiveData<Boolean> = mutableTwoFactorEnabledState
    val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage
    val mutableTwoFactorMessage = MutableLiveData<String>()
    var twoFactorFields: Map<String, String> = HashMap()
    /**
     * Read once at construction; later changes to the shared flag do not update this instance.
     */
    @JvmField var confirmOptional = VerificationState.addressEnabledAlias.value ?: false
    var twoFactorEnabled: Boolean get() = confirmOptional; set(value) { confirmOptional = value }

    /** The names ButtonStateObserver reads them by: the typed password, the chosen new PIN
     * (set by the PIN screen's result), the two-factor code and the submit button's state. */
    @JvmField val pinInput: MutableLiveData<String> = mutableMessage
    @JvmField val pinReady: MutableLiveData<Boolean> = mutableTwoFactorEnabledState
    @JvmField val confirmInput: MutableLiveData<String> = mutableTwoFactorMessage
    @JvmField val buttonEnabled: MediatorLiveData<Boolean> = mutableLoading
    init {
        // One observer instance is registered for every source of the loading state.
        val observer = ButtonStateObserver(this)
        mutableLoading.addSource(message, observer)
        // The two-factor message feeds the loading state only when two-factor was off at
        // construction.
        if (!twoFactorEnabled) mutableLoading.addSource(mutableTwoFactorMessage, observer)
        mutableLoading.addSource(mutableTwoFactorEnabledState, observer)
    }
    fun changePin(
        newPin: String,
        newPinConfirmation: String,
        email: String,
        country: String?,
        twoFactorField: Map<String, String>,
        callback: VerificationResultCallback?
    ) {
        // An empty email falls back to the stored token.
        val email = email.ifEmpty { authLocal.getToken().orEmpty() }
        // The caller hears onLoading and the result is reset to Empty before the request is
        // sent.
        callback?.onLoading()
        mutableResult.value = ApiResult.Empty()
        // Without two-factor enabled, the locally held field map is sent instead
        authRep.logEventWithParams(
            PinChangeCallback(this, callback),
            newPin, newPinConfirmation, email, country.orEmpty(), if(twoFactorEnabled) twoFactorField else twoFactorFields
        )
    }
}
