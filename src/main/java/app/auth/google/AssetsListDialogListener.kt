package app.auth.google

import android.content.IntentSender
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The one-tap sign-in start's completion listener ([GoogleSignInHelper.startOneTapSignIn]): a
 * started sign-in hands its IntentSender to [onSuccess]; a failure hands [onError] the Play
 * services status code (16 when the user cancelled or has no account) and the error text.
 */
class AssetsListDialogListener(
    private val owner: GoogleSignInHelper,
    private val onError: (errorCode: Int, errorMessage: String) -> Unit,
    private val onSuccess: (IntentSender) -> Unit
) : OnCompleteListener<BeginSignInResult> {
    override fun onComplete(task: Task<BeginSignInResult>) {
        if (task.isSuccessful) {
            onSuccess(task.result.pendingIntent.intentSender)
            return
        }
        val exception = task.exception
        val code = (exception as? ApiException)?.statusCode ?: -1
        onError(code, exception?.localizedMessage ?: "")
    }
}
