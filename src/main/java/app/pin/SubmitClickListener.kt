package app.pin

import android.view.View
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity
import app.ui.binding.ViewBindingWithTextInput

/**
 * Click listener for submit button.
 */
class SubmitClickListener(
    private val binding: ViewBindingWithTextInput,
    private val activity: ForgotPINActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // In email mode the codes come from the verification flow, which loading stays behind;
        // its result sends the PIN change (TwoFactorSubmitCallback).
        if (activity.isEmailVia) {
            activity.showLoading(true)
            activity.verificationUseCase.setCallbackMode(true)
        } else {
            activity.trackPinEvent("ma_2fa_user_submit")
            // Sends empty two-factor fields and a null callback, unlike TwoFactorSubmitCallback.
            activity.viewModel.changePin(
                activity.newPin, 
                activity.newPinConfirmation, 
                activity.userEmail, 
                binding.textInput.text.toString(), 
                hashMapOf(), 
                null
            )
        }
    }
}
