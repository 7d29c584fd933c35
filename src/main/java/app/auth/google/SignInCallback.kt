/*
 * Bridges a Firebase sign-in Task to a coroutine waiting for an AuthResult. On success
 * IdTokenManager fetches an ID token and ResultCallback resumes the coroutine; on failure the
 * exception is classified, reported through the same manager and the coroutine resumes at once.
 */
package app.auth.google

import android.content.Context
import app.auth.model.AuthResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import id.co.alrozo.R
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SignInCallback<TResult>(
    private val repository: IdTokenManager,
    private val context: Context,
    private val continuation: CancellableContinuation<AuthResult>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            repository.fetchIdToken(context, false, ResultCallback(continuation))
            return
        }
        // Rethrowing lets the catch clauses choose the code; a null exception makes !! throw a
        // NullPointerException, which the last branch catches.
        val (errorCode, errorMessage) = try {
            throw task.exception!!
        } catch (e: FirebaseAuthInvalidUserException) {
            e.errorCode to e.message
        } catch (e: FirebaseAuthInvalidCredentialsException) {
            e.errorCode to e.message
        } catch (e: FirebaseAuthException) {
            e.errorCode to e.message
        } catch (e: Exception) {
            // Without a Firebase error code, the message stands in as the code.
            e.printStackTrace()
            e.message to e.localizedMessage
        }
        val url = context.resources.getString(R.string.url_firebase_idp)
        val errorMsg = context.resources.getString(R.string.error_log_sign_in_email, "$errorCode - $errorMessage")
        val recordMsg = context.getString(R.string.record_exception)
        repository.reportError(context, url, errorMsg, recordMsg)
        // isSuccessful is false here, since the success path returned above.
        val authResult = AuthResult(task.isSuccessful, errorCode)
        continuation.resume(authResult)
    }
    /**
     * A Function2 so it fits where a (Boolean, String?) -> Unit callback is expected.
     */
    class ResultCallback(
        private val continuation: CancellableContinuation<AuthResult>
    ) : Function2<Boolean, String?, Unit> {
        override fun invoke(isSignIn: Boolean, code: String?) {
            val authResult = AuthResult(isSignIn, code)
            continuation.resume(authResult)
        }
    }
}
