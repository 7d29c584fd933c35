/*
 * Declares what a verification option screen provides: warnings and errors, its OTP key, titles
 * and prefix, running verification, taking request state and OTP config, and tracking attempts. It
 * also nests callbacks for action, result and resend events.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import app.config.CountdownInfo
import app.verification.items.VerificationStateBase

interface VerificationOptionView{
    interface ActionCallback {
        fun onRetry()

        fun onNext(action: String?)

        fun onFailure(message: String?)

        fun onVerified(message: String?)
    }

    /**
     * onResult carries the entered values keyed by field name, a ready flag and a menu tag such as
     * "citcall".
     */
    interface ResultCallback {
        fun onResult(
            data: Map<String, String>,
            ready: Boolean,
            menu: String
        )

        fun onError(retry: Int, channel: String?)
    }

    interface ResendCallback{
        fun onResend()
    }

    fun showWarning()

    fun showError(message: String)

    fun clearWarning()

    fun getOtpKey(): String?

    fun runVerification()

    fun setRequestData(vo: VerificationStateBase)

    fun getTitle() : String

    fun getPrefix(): String

    fun applyOtpConfig(item: CountdownInfo?, appearance: Boolean)

    fun setAttemptCount(attempt: Int)

    fun getShortTitle(): String

    fun getRetryLimit() : Int

    fun openChangePhoneNumber()

}
