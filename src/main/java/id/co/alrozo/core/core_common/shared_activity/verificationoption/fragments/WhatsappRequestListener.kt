package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import error.ErrorInfo

/**
 * Handles the response of WhatsApp verification request.
 * Passes the OTP flow data (uuid, etc.) back to the verification option listener.
 */
class WhatsappRequestListener(val fragment: WhatsappVerificationFragment) : ErrorInfo.ErrorCallback {
    override fun onResult(value: String, isSuccess: Boolean) {
        // The value is always sent under otpKey, even when the request failed.
        val args = mutableMapOf<String, String>(
            fragment.getOtpKey() to value
        )
        // The uuid key is added only for a non-empty otpValue; with prefix "login" the key would
        // be "login_uuid".
        fragment.otpResult?.let { if(it.isNotEmpty()) args["${fragment.getPrefix()}_uuid"] = it }
        fragment.verificationState?.option?.onResult(args, isSuccess, "whatsapp")
    }
}
