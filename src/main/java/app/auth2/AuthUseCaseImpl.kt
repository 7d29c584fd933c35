/*
 * Runs the app's sign-in flows. A Firebase sign-in by custom token, by email and password, or by
 * Play Games intent is awaited inside the activity's lifecycleScope. Its successful payload is
 * then handed to loginWithChallenge, which sends the backend login through service with a new
 * AuthCallback. Outcomes return by two paths: the optional AuthListener, and userState, which
 * observers read through getUserState. credentialState is exposed but no code in this class writes
 * to it.
 */
package app.auth2

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.p_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.api4.ApiResponse
import app.api4.ApiResult
import app.auth.data.AuthDataSource
import app.auth.domain.AuthListener
import app.auth.domain.AuthService
import app.auth.google.CustomTokenCompleteListener
import app.auth.google.EmailPasswordCompleteListener
import app.auth.google.GoogleSignInHelper
import app.auth.google.IdTokenManager
import app.auth.model.AccountInfo
import app.auth.model.AuthResult
import app.auth.model.LoginResponse
import app.main2.BaseActivity2
import app.prefs.SessionState
import app.util.CommonHelpers
import id.co.alrozo.R
import plugin.LegacyPluginBase
import toast.ToastHelper
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** Implementation of auth use cases. */
class AuthUseCaseImpl(
    service: AuthDataSource,
    activity: BaseActivity2<*>
) : AuthUseCase {

    internal val service: AuthService = service
    /**
     * Holds the activity taken from the weak reference at construction. When it is null, none of
     * the three coroutine-based sign-ins starts, and their coroutines end with the activity's
     * lifecycle.
     */
    private val activity = WeakReference(activity).get() as AppCompatActivity?
    internal val userState = MutableLiveData<ApiResult<LoginResponse>>()
    internal val credentialState = MutableLiveData<ApiResult<AccountInfo>>()

    override fun getUserState() = userState
    override fun getCredentialState() = credentialState

    override fun loginWithCustomToken(context: Context, customToken: String?, challenge: HashMap<String, String?>, listener: AuthListener?) {
        activity?.let {
            it.lifecycleScope.launch {
                val manager = IdTokenManager.InstanceFactory.create(context)
                // Suspends until the completion listener resumes it. On a blank token it is
                // cancelled after reporting the error, so the code after this block does not run.
                val authResult = suspendCancellableCoroutine<AuthResult> { continuation ->
                    if (!customToken.isNullOrBlank()) {
                        manager.firebaseAuth.signInWithCustomToken(customToken)
                            .addOnCompleteListener(CustomTokenCompleteListener(manager, continuation))
                    } else {
                        val managerContext = manager.context
                        val url = managerContext.resources.getString(R.string.url_firebase_idp)
                        val logMessage = manager.context.resources
                            .getString(R.string.error_log_sign_in_custom_token, "Custom token is empty.")
                        val tag = manager.context.getString(R.string.record_exception)
                        manager.logError(managerContext, url, logMessage, tag)
                        // The error toast is shown, the error is reported, and the continuation is cancelled.
                        val toastContext = manager.context
                        val errorText = toastContext.getString(R.string.error_unknown)
                        ToastHelper.showToast(toastContext, errorText, 102)
                        p_2.m(errorText, userState)
                        listener?.onError(errorText)
                        continuation.cancel()
                    }
                }
                when (authResult.success) {
                    // On success, the payload is passed as the email argument with a null
                    // password, so AuthCallback later stores it as the response's email and
                    // username.
                    true -> loginWithChallenge(context, authResult.payload, null, challenge, listener)
                    else -> {
                        // A failed result carries its error text in payload, and a null payload
                        // becomes an empty message.
                        val message = authResult.payload ?: ""
                        p_2.m(message, userState)
                        listener?.onError(message)
                    }
                }
            }
        }
    }

    override fun loginWithFirebaseAuth(context: Context, email: String?, password: String?, challenge: HashMap<String, String?>, listener: AuthListener?) {
        activity?.let {
            it.lifecycleScope.launch {
                // Missing credentials end the coroutine silently, so neither userState nor the
                // listener hears of it.
                if (email == null || password == null) return@launch
                val manager = IdTokenManager.InstanceFactory.create(context)
                // Waits until the continuation handed to EmailPasswordCompleteListener is resumed
                // with an AuthResult.
                val authResult = suspendCancellableCoroutine<AuthResult> { continuation ->
                    manager.firebaseAuth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(EmailPasswordCompleteListener(manager, context, continuation))
                }
                when (authResult.success) {
                    true -> loginWithChallenge(context, authResult.payload, null, challenge, listener)
                    else -> {
                        val message = authResult.payload ?: ""
                        p_2.m(message, userState)
                        listener?.onError(message)
                    }
                }
            }
        }
    }

    override fun signInWithIntent(context: Context, data: Intent, challenge: GoogleSignInHelper) {
        // Resets userState to Empty on the calling thread before any coroutine starts. LiveData's
        // value setter requires the main thread, so this method must be called from it.
        userState.value = ApiResult.Empty()
        activity?.let {
            it.lifecycleScope.launch {
                val result = IdTokenManager.InstanceFactory.create(context)
                    .firebaseAuthWithPlayGames(context, data)
                // Comparing with true treats a null success flag as failure.
                if (result.success == true) {
                    // Play Games sign-in supplies no listener and an empty challenge map, so the
                    // backend outcome reaches callers only through userState.
                    loginWithChallenge(context, result.payload, null, HashMap(), null)
                } else {
                    val message = result.payload ?: ""
                    p_2.m(message, userState)
                    // Failure is shown through the GoogleSignInHelper passed as challenge, because
                    // there is no listener here.
                    challenge.showErrorMessage(message)
                }
            }
        }
    }

    override fun loginWithChallenge(context: Context, email: String?, password: String?, challenge: HashMap<String, String?>, listener: AuthListener?) {
        // A fresh AuthCallback for each call captures its own email, listener and context, so
        // separate logins report to their own callers.
        service.login(email, password, challenge, AuthCallback(email, listener, this, context))
    }

    /**
     * Bridges the backend login result back to the caller. On error it clears the Firebase and
     * local session before notifying, and on success it fills in the email before notifying.
     */
    private class AuthCallback(
        private val email: String?,
        private val listener: AuthListener?,
        private val owner: AuthUseCaseImpl,
        private val context: Context
    ) : LegacyPluginBase<LoginResponse>() {
        override fun onError(message: String?) {
            val manager = IdTokenManager.InstanceFactory.create(context)
            // Both branches below run the same cleanup, because the lambda ignores its flag and
            // message.
            val onLogout: (Boolean, String?) -> Unit = { _, _ ->
                SessionState.canaryFlag = null
                CommonHelpers.clearSessionData(context, false)
            }
            // Signing out before notifying keeps a rejected login from leaving the Firebase user
            // signed in. If signOut throws, the exception is logged and local session data is
            // still cleared.
            try {
                manager.firebaseAuth.signOut()
                onLogout(true, "")
            } catch (e: Exception) {
                e.printStackTrace()
                val url = context.resources.getString(R.string.url_firebase_idp)
                val logMessage = context.resources.getString(R.string.error_log_signout, e.localizedMessage ?: "")
                val tag = context.resources.getString(R.string.record_exception)
                manager.logError(context, url, logMessage, tag)
                onLogout(false, e.localizedMessage)
            }
            // The listener receives an empty string when the message is null.
            listener?.onError(message ?: "")
            p_2.m(message, owner.userState)
        }

        override fun onEventReady(response: ApiResponse<LoginResponse>) {
            // The same value fills both email and username, and for custom-token, email-password
            // and Play Games logins that value is the Firebase result payload.
            response.data.setEmail(email)
            response.data.setUsername(email)
            // The listener runs before userState changes, so LiveData observers see the success
            // after it.
            listener?.onSuccess(response)
            owner.userState.value = ApiResult.Success(response.data)
        }
    }

}
