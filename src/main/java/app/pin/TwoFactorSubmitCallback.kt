/*
 * Sends the PIN change once the two-factor fields arrive. It passes the new PIN, its confirmation,
 * the email, the typed text and the fields with null values turned into empty strings, and
 * VerificationResultCallback handles the outcome.
 */
package app.pin

import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity
import app.ui.binding.ViewBindingWithTextInput

/**
 * Callback for two-factor submission.
 */
class TwoFactorSubmitCallback(private val activity: ForgotPINActivity) : (Map<String, String?>) -> Unit {
    override fun invoke(fields: Map<String, String?>) {
        activity.trackPinEvent("ma_2fa_user_submit")
        activity.viewModel.changePin(
            activity.newPin, 
            activity.newPinConfirmation, 
            activity.userEmail, 
            (activity.binding!! as ViewBindingWithTextInput).textInput.text.toString(), 
            fields.mapValues { it.value.orEmpty() }, 
            VerificationResultCallback(activity)
        )
    }
}
