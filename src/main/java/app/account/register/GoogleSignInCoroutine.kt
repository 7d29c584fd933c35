package app.account.register

import androidx.activity.result.IntentSenderRequest
import app.auth.google.GoogleSignInHelper
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper

/**
 * The register screen's Google button: starts the one-tap sign-in and hands the account picker to
 * the screen's intentSenderLauncher, whose result goes on to the sign-in use case. When the
 * sign-in cannot start, the loading and the busy flag are cleared and a toast says why (16: the
 * user has no account or cancelled). Launched as a coroutine block; the completion its caller
 * hands over is not needed.
 */
class GoogleSignInCoroutine(
    private val activity: RegisterDashboardActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = activity.context ?: return
        GoogleSignInHelper(context).startOneTapSignIn(
            onSuccess = { intentSender ->
                activity.intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            },
            onError = { code, _ ->
                activity.dismissLoading()
                activity.isProcessing = false
                val message = if (code == 16) R.string.google_sign_in_failed_permission else R.string.please_try_again
                ToastHelper.showToast(context, activity.resources.getString(message), 102)
            }
        )
    }
}
