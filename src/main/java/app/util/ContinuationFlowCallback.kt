/*
 * Bridges a callback-style request to a suspended coroutine: every outcome, whether error, expired
 * session or a ready response, resumes the waiting continuation with true, so the caller only
 * learns that the call finished.
 */
package app.util

import app.api4.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import plugin.LegacyPluginBase

/**
 * Same as PermissionContinuationCallback without onSessionExpired(context); a second resume throws
 * IllegalStateException.
 */
class ContinuationFlowCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : LegacyPluginBase<Void>() {

    override fun onError(result: String?) {
        continuation.resume(true)
    }

    override fun onSessionExpired(): Boolean {
        continuation.resume(true)
        return true
    }

    override fun onEventReady(response: ApiResponse<Void>) {
        continuation.resume(true)
    }
}
