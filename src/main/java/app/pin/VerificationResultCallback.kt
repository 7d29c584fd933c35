package app.pin

import app.auth.model.LoginState
import app.callback5.LoadCallback
import app.util.AppConstants
import firebase.auth.AuthState
import id.co.alrozo.R
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity
import kotlinx.coroutines.launch

/**
 * Callback for verification result.
 */
class VerificationResultCallback(private val activity: ForgotPINActivity) : LoadCallback {
    override fun onSuccess(state: Any) {
        // The cast throws ClassCastException if state is not a LoginState.
        state as LoginState
        AuthState.callback?.onResult(false, true, null)
    }

    override fun onError(state: LoginState?, errorMsg: String?) {
        val errorType = state?.getErrorTypes()
        val mapType = HashMap<String?, String?>()

        if (errorType != null) {
            // Errors are keyed by getType(); a repeated type keeps the last message.
            for (error in errorType) {
                mapType[error.getType()] = error.getMessage()
            }
        }

        // The failure dialog appears only when there are no typed errors; typed errors reach only
        // the callback map.
        if (errorType.isNullOrEmpty()) {
            val title = activity.getString(R.string.dialog_title_failed_verify_button_text)
            AppConstants.scopeOf(activity).launch {
                ShowVerificationFailedCoroutine(
                    errorMsg,
                    activity,
                    title
                )()
            }
        }

        // The callback always gets the map, which is empty when there were no typed errors.
        // The map may hold a null type or message, as the server sent them.
        @Suppress("UNCHECKED_CAST")
        AuthState.callback?.onResult(false, false, mapType as HashMap<String, String>)
    }

    fun onLoading() {
        AuthState.callback?.onResult(true, false, null)
    }
}
