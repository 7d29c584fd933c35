/*
 * Requests a PIN for a phone number and routes on the reply. loginResult is reset to Empty and
 * retryDelayMs passes, then the coroutine suspends until PinChangeCallback resumes it with a
 * success flag and a message.
 */
package app.feature.pin

import android.content.Context
import app.api4.ApiResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AuthViewModel.requestPinSuspend(phone: String?, context: Context?) {
    loginResult.value = ApiResult.Empty()
    delay(retryDelayMs)
    // If the coroutine is cancelled while waiting, CancellationException is thrown here and none
    // of the branches below runs.
    val result = suspendCancellableCoroutine<Pair<Boolean, String>> { kotlinCont ->
        authRepository.requestPin(PinChangeCallback(this@requestPinSuspend, kotlinCont), phone ?: "")
    }
    // Success starts the session check. A message equal to invalidCredentialsMessage falls back to
    // starting login, and any other message is posted as a failure.
    if (result.first) {
        startSessionCheck(phone, context = context)
    } else if (result.second == invalidCredentialsMessage) {
        startLogin(phone, context = context)
    } else {
        loginResult.value = ApiResult.Failure(result.second)
    }
}

/** [requestPinSuspend] as a launchable block, for Java callers of `BuildersKt.launch`. */
class RequestPinSuspend(
    private val viewModel: AuthViewModel,
    private val phone: String?,
    private val context: Context?,
    private val completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.requestPinSuspend(phone, context)
    }
}
