/*
 * Runs a PIN change through authRepository.logView and reports its outcome in logoutResult, which
 * goes to Empty first and then to Success or Failure from the callback. ChangePinCoroutine wraps
 * the same suspend call so that a coroutine builder can launch it.
 */
package app.feature.pin

import android.content.Context
import app.api4.ApiResponse
import app.api4.ApiResult
import id.co.alrozo.R
import kotlinx.coroutines.delay
import plugin.LegacyPluginBase

suspend fun AuthViewModel.changePin(oldPin: String, newPin: String, context: Context) {
    // Empty is set first, so observers see a pending state before the delay and the request.
    logoutResult.value = ApiResult.Empty()
    delay(retryDelayMs.toLong())

    authRepository.logView(oldPin, newPin, object : LegacyPluginBase<Void?>() {
        override fun onEventReady(response: ApiResponse<Void?>) {
            logoutResult.value = ApiResult.Success(response.data)
            // Success is posted even when response.success is false; only a true flag records the
            // change in authLocal.
            if (response.success) {
                authLocal.setPinChanged(true)
            }
        }

        override fun onRequestFailed(error: String?) {
            logoutResult.value = ApiResult.Failure(error)
        }

        override fun onUnauthorized(): Boolean {
            // An unauthorized reply posts no result and starts login again with the old PIN.
            startLogin(oldPin, context = context)
            return false
        }

        override fun onConnectionError(context: Context) {
            logoutResult.value = ApiResult.Failure(context.getString(R.string.please_try_again))
        }
    })
}

/** [changePin] as a launchable block, for Java callers of `BuildersKt.launch`. */
class ChangePinCoroutine(
    private val viewModel: AuthViewModel,
    private val oldPin: String,
    private val newPin: String,
    private val context: Context,
    private val completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.changePin(oldPin, newPin, context)
    }
}
