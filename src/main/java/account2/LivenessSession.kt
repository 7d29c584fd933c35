/*
 * Bridges a liveness result into a verification request. onLivenessResult posts Empty to the
 * callback and forwards the message and ID through LivenessControl.request. It then maps the reply
 * to Success, Failure or FailureData.
 */
package account2

import account.unlock.VerifyUnlockAccountLiveness
import app.api4.ApiResponse
import app.api4.ApiResult
import app.liveness5.LivenessService
import results.ResultCallback
import plugin.LegacyPluginBase
import app.liveness.LivenessControl
import user.profile.AttestationResult

class LivenessSession(service: LivenessService, resultCallback: VerifyUnlockAccountLiveness) : LivenessListener {
    /**
     * Held as LivenessControl, so only that type's members are used.
     */
    val livenessService: LivenessControl = service

    @Suppress("MemberVisibilityCanBePrivate")
    val resultCallback: ResultCallback<AttestationResult?> = resultCallback

    override fun onLivenessResult(messageResponse: String?, livenessID: String) {
        resultCallback.onResult(ApiResult.Empty())
        livenessService.request(messageResponse, livenessID, object : LegacyPluginBase<AttestationResult>() {
            override fun onEventReady(e: ApiResponse<AttestationResult>) {
                // The response body is dropped, so callers get Success(null) whatever attestation
                // came back.
                resultCallback.onResult(ApiResult.Success(null))
            }

            override fun onEventError(message: String) {
                resultCallback.onResult(ApiResult.Failure(message))
            }

            override fun onEventData(e: ApiResponse<AttestationResult>?, message: String) {
                // Passes the response data, when present, together with the message.
                resultCallback.onResult(ApiResult.FailureData(e?.data, message))
            }
        })
    }
}
