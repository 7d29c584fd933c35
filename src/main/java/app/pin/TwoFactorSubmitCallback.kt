package app.pin

import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity

/**
 * Callback for two-factor submission.
 */
class TwoFactorSubmitCallback(private val activity: ForgotPINActivity) : (Map<String, String?>) -> Unit {
    override fun invoke(fields: Map<String, String?>) {
        activity.trackPinEvent("ma_2fa_user_submit")
        // Same change-PIN request as SubmitClickListener, but with the verified fields and a
        // VerificationResultCallback; binding must be set.
        activity.viewModel.changePin(
            activity.userKey, 
            activity.sessionKey, 
            activity.pinValue.value, 
            activity.binding!!.textInput.text.toString(), 
            fields, 
            VerificationResultCallback(activity)
        )
    }
}
