/*
 * Handles the outcome of an integrity token request for the account creation screen. On success,
 * the token is sent with the request id to fetch the remote app state. On failure, the token
 * request is retried through the activity until the activity's retryCount reaches three.
 */
package app.account.register

import app.attestation2.AttestationError
import com.google.android.play.core.integrity.IntegrityServiceException
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import app.attestation.IntegrityCallback

class IntegrityVerdictListener(
    private val activity: CreateAccountActivity,
    private val requestId: String
) : IntegrityCallback {

    override fun onResult(token: String) {
        val map = HashMap<String, String>()
        // The request id is passed as both the first and the third argument; the token travels
        // only in this map.
        map["verdict_token"] = token
        activity.viewModel.registerUseCase.getRemoteAppState(requestId, null, requestId, map)
        // Reset after a success so that a later round of failures gets its own three attempts.
        activity.retryCount = 0
    }

    override fun onException(error: String, exception: IntegrityServiceException) {
        // Retries the token request until the third failure, then reports the error.
        activity.retryCount++
        if (activity.retryCount >= 3) {
            // retryCount is shared with onFailure, so failures 1 and 2 of either kind request a
            // new token and the third stops. The reported error is built from the exception's
            // error code.
            activity.dismissLoading()
            activity.tracker.trackAttestationError(
                AttestationError.AttestationErrorFactory.create(
                    exception.errorCode,
                    activity
                )
            )
        } else {
            activity.requestIntegrityToken(requestId)
        }
    }

    override fun onFailure(error: String) {
        activity.retryCount++
        if (activity.retryCount >= 3) {
            activity.dismissLoading()
            activity.tracker.trackAttestationError(AttestationError.UnknownSdkError(activity))
        } else {
            activity.requestIntegrityToken(requestId)
        }
    }
}
