/*
 * Resumes the waiting coroutine with true on every outcome, including both the plain and the
 * context-taking session-expiry hooks, so each path ends the suspension with the same value.
 */
package app.util

import android.content.Context
import app.api4.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import plugin.LegacyPluginBase

class PermissionContinuationCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : LegacyPluginBase<Void>() {

    override fun onError(result: String?) {
        continuation.resume(true)
    }

    override fun onSessionExpired(): Boolean {
        continuation.resume(true)
        // Returns true to the base class after resuming, as the flow variant does.
        return true
    }

    override fun onSessionExpired(context: Context) {
        continuation.resume(true)
    }

    override fun onEventReady(response: ApiResponse<Void>) {
        continuation.resume(true)
    }
}
