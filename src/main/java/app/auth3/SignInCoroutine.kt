/*
 * Starts Google one-tap sign-in for the login activity. On success the IntentSender is wrapped in
 * an IntentSenderRequest and handed to the activity's googleSignInLauncher. On error the loading
 * indicator is dismissed, isEmailFilled is reset and a type-102 toast is shown.
 */
package app.auth3

import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.lifecycleScope
import app.auth.google.GoogleSignInHelper
import id.co.alrozo.R
import id.co.alrozo.feature.auth.ui.login.LoginActivity
import toast.ToastHelper

internal fun signInCoroutine(activity: LoginActivity) {
    val c = activity.context ?: return
    val googleHelper = GoogleSignInHelper(c)

    googleHelper.startOneTapSignIn(
        onSuccess = { intentSender ->
            activity.lifecycleScope.launchWhenResumed {
                // Deferred until the activity is resumed, so the sign-in UI is not launched while
                // the activity is in the background.
                activity.googleSignInLauncher.launch(
                    IntentSenderRequest.Builder(intentSender).build()
                )
            }
        },
        onError = { code, exception ->
            activity.dismissLoading()
            activity.isEmailFilled = false
            if (code == 16) {
                val c = activity.context ?: return@startOneTapSignIn
                // Error code 16 selects the permission-failure message, and any other code gets
                // the generic try-again message.
                ToastHelper.showToast(
                    context = c,
                    message = activity.resources.getString(R.string.google_sign_in_failed_permission),
                    type = 102
                )
            } else {
                val c = activity.context ?: return@startOneTapSignIn
                ToastHelper.showToast(
                    context = c,
                    message = activity.resources.getString(R.string.please_try_again),
                    type = 102
                )
            }
        }
    )
}
