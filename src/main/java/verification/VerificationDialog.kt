package verification

import firebase.auth.AuthState

/**
 * The register verification (OTP) screen's outcome as the sign-up screen receives it. The
 * verification screen reports to [AuthState.listener]; a [Listener] set there gets the entered
 * codes in [Listener.onVerificationSubmitted] and a back press in [Listener.onVerificationClosed].
 */
class VerificationDialog {

    interface Listener : AuthState.AuthListener {
        /** The user left the verification screen without finishing it. */
        fun onVerificationClosed()

        /** The verification codes entered (e.g. "sms_pin", "email_pin", their uuids); null when offline. */
        fun onVerificationSubmitted(map: HashMap<String, String>?)

        /** The verification screen was dismissed (a code is to be sent again). */
        fun onVerificationResend()

        override fun onResult(data: HashMap<String, String>?) = onVerificationSubmitted(data)

        override fun onFailure() = onVerificationClosed()

        override fun onDismiss() = onVerificationResend()
    }
}
