/*
 * Resumes a suspended caller with a SignInFirebaseResult when a Firebase sign-in Task completes.
 * After a successful task it asks the current user for an ID token and resumes with true and the
 * token. When the token request fails, no user is signed in or the manager has no FirebaseAuth, it
 * resumes with false and a message instead. After a failed task it pulls an error code and message
 * from the exception and resumes with false and the code. Each of these failures is also reported
 * through the owner's logError.
 */
package app.auth4

import android.content.Context
import app.signin2.SignInFirebaseResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import id.co.alrozo.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * A CancellableContinuation may be resumed only once, so the token task's complete and failure
 * listeners each resume only for their own outcome.
 */
class SignInCompleteListener<TResult>(
    private val owner: FirebaseSignOutManager,
    private val context: Context,
    private val continuation: CancellableContinuation<SignInFirebaseResult>
) : OnCompleteListener<TResult> {


    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            // Each outcome below becomes a (sessionEnded, errorMessage) pair; on success the
            // second value holds the token, not an error.
            val onIdTokenResult: (Boolean, String?) -> Unit = { sessionEnded, errorMessage ->
                continuation.resume(
                    SignInFirebaseResult(sessionEnded, errorMessage)
                )
            }
            val auth = owner.auth
            if (auth != null) {
                val user = auth.currentUser
                if (user != null) {
                    // Passing false returns the cached token unless it has expired, rather than
                    // forcing a refresh.
                    user.getIdToken(false)
                        .addOnCompleteListener { tokenTask ->
                            if (tokenTask.isSuccessful) {
                                // The token can still be null if the result carries none.
                                onIdTokenResult(true, tokenTask.result?.token)
                            }
                        }
                        .addOnFailureListener { e ->
                            onIdTokenResult(false, e.localizedMessage)
                            // The caller is resumed before the report is built and sent.
                            val errorUrl = context.resources.getString(R.string.url_firebase_idp)
                            val error = context.resources.getString(
                                R.string.error_log_get_id_token,
                                e.localizedMessage ?: ""
                            )
                            val exception = context.resources.getString(R.string.record_exception)
                            owner.logError(context, errorUrl, error, exception)
                        }
                } else {
                    // The task succeeded but there is no current user: resume with false and the
                    // not-found text, then log that text in the ID-token error format.
                    onIdTokenResult(false, context.resources.getString(R.string.error_log_current_user_not_found))
                    val errorUrl = context.resources.getString(R.string.url_firebase_idp)
                    val error = context.resources.getString(
                        R.string.error_log_get_id_token,
                        context.resources.getString(R.string.error_log_current_user_not_found)
                    )
                    val exception = context.resources.getString(R.string.record_exception)
                    owner.logError(context, errorUrl, error, exception)
                }
            } else {
                // With no FirebaseAuth there is no user to ask, so the flow fails the same way
                // with the auth-not-found text.
                onIdTokenResult(false, context.resources.getString(R.string.error_log_firebase_auth_not_found))
                val errorUrl = context.resources.getString(R.string.url_firebase_idp)
                val error = context.resources.getString(
                    R.string.error_log_get_id_token,
                    context.resources.getString(R.string.error_log_firebase_auth_not_found)
                )
                val exception = context.resources.getString(R.string.record_exception)
                owner.logError(context, errorUrl, error, exception)
            }
        } else {
            var errorCode: String? = null
            var errorMessage: String? = null
            try {
                // The exception is rethrown so the catch clauses can sort it by type. The narrower
                // Firebase types must come before FirebaseAuthException, which would match them
                // too. A failed task without an exception makes !! throw, and the last clause
                // catches that.
                throw task.exception!!
            } catch (e: FirebaseAuthInvalidUserException) {
                errorCode = e.errorCode
                errorMessage = e.message
            } catch (e: FirebaseAuthInvalidCredentialsException) {
                errorCode = e.errorCode
                errorMessage = e.message
            } catch (e: FirebaseAuthException) {
                errorCode = e.errorCode
                errorMessage = e.message
            } catch (e: Exception) {
                e.printStackTrace()
                // Non-Firebase exceptions have no error code, so their message is used as the
                // code.
                errorCode = e.message
                errorMessage = e.localizedMessage
            }

            val errorUrl = context.getString(R.string.url_firebase_idp)
            // For example, code C and message M give the argument "C - M"; a null part prints as
            // "null".
            val error = context.resources.getString(R.string.error_log_sign_in_email, "$errorCode - $errorMessage")
            val exception = context.getString(R.string.record_exception)
            owner.logError(context, errorUrl, error, exception)
            // task.isSuccessful is false in this branch, so the caller gets (false, errorCode).
            continuation.resume(
                SignInFirebaseResult(
                    task.isSuccessful,
                    errorCode
                )
            )
        }
    }
}
