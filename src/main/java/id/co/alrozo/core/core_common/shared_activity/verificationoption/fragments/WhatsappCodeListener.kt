package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import app.util.hideKeyboard
import error.ErrorInfo

/**
 * Listener for the code entered in the WhatsApp verification flow.
 * Hides the keyboard on success and passes the code to the verification option listener.
 */
class WhatsappCodeListener(val fragment: WhatsappVerificationFragment) : ErrorInfo.ErrorCallback {
    /**
     * The keyboard is hidden only on success, but the listener is told about every result, failed
     * or not.
     */
    override fun onResult(value: String, isSuccess: Boolean) {
        if (isSuccess) {
            fragment.hideKeyboard()
        }
        // The code goes under otpKey, and "whatsapp" tells the listener which channel sent it.
        fragment.verificationState?.option?.onResult(mapOf(fragment.getOtpKey() to value), isSuccess, "whatsapp")
    }
}
