/*
 * Finishes a suspended custom-token sign-in by turning a Firebase task into a TokenFetchResult. On
 * success it asks the owning IdTokenManager for the ID token without a forced refresh and resumes
 * with that outcome. On failure it takes an error code from the exception, reports the error
 * through the owner, and resumes with failure and that code.
 */
package app.auth.google

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import id.co.alrozo.R
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import model.TokenFetchResult

class CustomTokenCompleteListener<TResult>(val owner: IdTokenManager, val continuation: CancellableContinuation<TokenFetchResult>) : OnCompleteListener<TResult> {


    override fun onComplete(task: Task<TResult>) {
        var errorCode: String? = null
        var message = ""
        if (task.isSuccessful) {
            owner.fetchIdToken(owner.context, false) { success: Boolean, err: String? ->
                continuation.resume(TokenFetchResult(success, err))
            }
        } else {
            try {
                // A null exception makes !! throw NullPointerException inside the try, so it still
                // lands in the generic branch, with its message used as the code.
                throw task.exception!!
            } catch (e: FirebaseAuthInvalidUserException) {
                errorCode = e.a
                e.message?.let { message = it }
            } catch (e: FirebaseAuthInvalidCredentialsException) {
                errorCode = e.a
                e.message?.let { message = it }
            } catch (e: FirebaseAuthException) {
                errorCode = e.a
                e.message?.let { message = it }
            } catch (e: Exception) {
                errorCode = e.message ?: ""
                e.message?.let { message = it }
                e.printStackTrace()
            }
            // The log text is "code - message", so code X and message Y give "X - Y".
            owner.reportError(owner.context, owner.context.resources.getString(R.string.url_firebase_idp),
                    owner.context.resources.getString(R.string.error_log_sign_in_custom_token,
                            "$errorCode - $message"), owner.context.getString(R.string.record_exception))
            continuation.resume(TokenFetchResult(false, errorCode))
        }
    }
}
