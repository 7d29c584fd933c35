/*
 * Finishes the Firebase login branch. On success it copies the Firebase resultValue into both
 * token and refreshToken and posts Success. On error it signs out and clears the flag and session
 * data.
 */
package app.auth3

import android.content.Context
import app.api4.ApiResponse
import app.api4.ApiResult
import app.auth.model.LoginState
import app.auth4.FirebaseSignOutManager
import app.prefs.SessionState
import app.signin2.SignInFirebaseResult
import app.util.CommonHelpers
import plugin.LegacyPluginBase

class FirebaseLoginCallback(
    private val context: Context,
    private val authResult: SignInFirebaseResult,
    private val viewModel: LoginViewModel,
) : LegacyPluginBase<LoginState>() {

    override fun onError(message: String?) {
        FirebaseSignOutManager.create(context).signOut(context) { _, _ ->
            SessionState.canaryFlag = null
            CommonHelpers.clearSessionData(context, false)
        }
        // Posted without waiting for the sign-out callback, so observers may see the failure
        // before session data is cleared.
        viewModel._loginResult.postValue(ApiResult.Failure(message))
    }

    override fun onEventReady(data: ApiResponse<LoginState>) {
        data.data.token = authResult.resultValue
        data.data.refreshToken = authResult.resultValue
        viewModel._loginResult.postValue(ApiResult.Success(data.data))
    }

}
