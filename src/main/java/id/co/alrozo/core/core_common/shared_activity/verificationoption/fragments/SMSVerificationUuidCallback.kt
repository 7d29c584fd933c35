/*
 * Builds the SMS OTP map and forwards it with the "sms" tag. When suffix holds the uuid saved by
 * SMSVerificationStateLambda, it first adds it under getPrefix() + "_uuid".
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import callback.VerificationCallbacks.ErrorCallback

internal class SMSVerificationUuidCallback(
    private val fragment: SMSVerificationFragment
) : ErrorCallback {

    override fun onResult(
        otp: String,
        isSubmit: Boolean
    ) {
        val result = mapOf(fragment.getOtpKey() to otp).toMutableMap()

        val sessionId = fragment.suffix
        // A null or empty suffix leaves the map with only the OTP entry.
        if (!sessionId.isNullOrEmpty()) {
            val uuidKey = fragment.getPrefix() + "_uuid"
            result[uuidKey] = fragment.suffix!!
        }

        fragment.verificationItem?.option?.onResult(result, isSubmit, "sms")
    }
}
