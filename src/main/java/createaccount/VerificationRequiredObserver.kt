package createaccount

import androidx.lifecycle.Observer
import firebase.auth.AuthState
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * Pre-register passed and the server wants the new account verified: the value is the request id.
 * The loader goes, the register verification opens for the typed phone number and email, and the
 * pre-register event is tracked. A null or blank id starts nothing.
 */
class VerificationRequiredObserver(private val activity: CreateAccountActivity) : (String?) -> Unit, Observer<String?> {
    override fun onChanged(value: String?) = invoke(value)

    override fun invoke(value: String?) {
        activity.dismissLoading()
        if (value.isNullOrBlank()) return
        activity.pendingCode = value
        // The verification screen hands the entered codes back through AuthState's listener
        // (the screen's onVerificationSubmitted).
        AuthState.listener = activity
        VerificationActivity.startVerification(
            activity, null, "REGISTER", activity.fullPhoneNumber, activity.email, true, false, "register"
        )
        activity.trackEvent("ma_signup_preregister", method = "form")
    }
}
