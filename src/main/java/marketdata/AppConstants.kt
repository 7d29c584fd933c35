package marketdata

import androidx.lifecycle.LiveData
import app.signin.SignInRepository

/** State the market page follows. */
object AppConstants {
    /** Whether an account is signed in ([SignInRepository.signInRequiredLiveData]). */
    val marketLiveData: LiveData<Boolean> get() = SignInRepository.signInRequiredLiveData
}
