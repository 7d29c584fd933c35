/*
 * Resumes a suspended login coroutine with the session-engine choice, after storing it in
 * SessionState.canaryFlag and in preferences. Errors default the choice to true; success takes
 * isUseIdp from the response.
 */
package app.auth3

import android.content.Context
import app.api4.ApiResponse
import app.prefs.SessionState
import database2.PrefsHelper
import canary.CanaryIdpResponse
import canary.CanaryIdpResult
import kotlinx.coroutines.CancellableContinuation
import plugin.LegacyPluginBase
import kotlin.coroutines.resume

class CanaryLoginCallback(
    private val context: Context,
    private val continuation: CancellableContinuation<CanaryIdpResult>,
) : LegacyPluginBase<CanaryIdpResponse>() {
    override fun onError(message: String?) {
        // default true when error
        SessionState.canaryFlag = true
        PrefsHelper.putString(context, "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE", true.toString(), "additional_data", null)
        continuation.resume(CanaryIdpResult(message, true))
    }

    override fun onEventReady(data: ApiResponse<CanaryIdpResponse>) {
        // A missing body and a missing field both fall back to true, the same as the error path.
        val isUseIdp = data.data?.isUseIdp ?: true
        SessionState.canaryFlag = isUseIdp
        PrefsHelper.putString(context, "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE", isUseIdp.toString(), "additional_data", null)
        // The message is empty on success. Resuming a continuation a second time throws, so each
        // call must come only once.
        continuation.resume(CanaryIdpResult("", isUseIdp))
    }
}
