/*
 * Submits the email OTP like the plain submit callback. When sessionId holds the uuid saved by
 * EmailVerificationStateLambda, it also adds it under getPrefix() + "_uuid".
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import callback.VerificationCallbacks.ErrorCallback

internal class EmailVerificationUuidCallback(
    private val fragment: EmailVerificationFragment
) : ErrorCallback {

    override fun onResult(
        otp: String,
        isSubmit: Boolean
    ) {
        val result = mapOf(fragment.getOtpKey() to otp).toMutableMap()

        val sessionId = fragment.sessionId
        // A null or empty sessionId leaves the map with only the OTP entry.
        if (!sessionId.isNullOrEmpty()) {
            val uuidKey = fragment.getPrefix() + "_uuid"
            result[uuidKey] = fragment.sessionId!!
        }

        fragment.verificationData?.option?.onResult(result, isSubmit, "email")
    }
}
