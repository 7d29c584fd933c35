/*
 * Finishes a suspended Google sign-in by turning a Firebase task into a TokenFetchResult. On
 * success it asks the owning IdTokenManager for the ID token without a forced refresh and resumes
 * with that outcome. On failure it takes an error code from the exception, reports it using log
 * text built by the ProviderLoginUseCase, and resumes with failure and that code.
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
import app.auth.provider.ProviderLoginUseCase
import model.TokenFetchResult

class RefreshTokenCompleteListener<TResult>(val owner: IdTokenManager, val messages: ProviderLoginUseCase, val continuation: CancellableContinuation<TokenFetchResult>) : OnCompleteListener<TResult> {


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
                // reaches the generic branch, where the message serves as both code and text.
                throw task.exception!!
            } catch (e: FirebaseAuthInvalidUserException) {
                errorCode = e.a
                message = e.message ?: ""
            } catch (e: FirebaseAuthInvalidCredentialsException) {
                errorCode = e.a
                message = e.message ?: ""
            } catch (e: FirebaseAuthException) {
                errorCode = e.a
                message = e.message ?: ""
            } catch (e: Exception) {
                errorCode = e.message ?: ""
                message = e.message ?: ""
                e.printStackTrace()
            }
            // formatErrorLog builds the log text, and a null code is passed to it as an empty
            // string.
            owner.reportError(owner.context, owner.context.resources.getString(R.string.url_firebase_idp),
                    messages.formatErrorLog(owner.context, errorCode ?: "", message),
                    owner.context.resources.getString(R.string.record_exception))
            continuation.resume(TokenFetchResult(false, errorCode))
        }
    }
}
