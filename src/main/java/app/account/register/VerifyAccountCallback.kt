/*
 * Handles the outcome of verifying a provider registration. onComplete shows loading and reports a
 * pending result to AuthState.callback. onSuccess dismisses loading, makes the activity the
 * AuthState listener and signs in with the returned token and challenge, with LoginCallback
 * handling the sign-in result. onError re-enables the verification screen's action button, gathers
 * error codes into a map, reacts to each code and tracks the failure.
 */
package app.account.register

import firebase.auth.AuthState
import app.common.callback.ResultCallback
import app.util.ViewFinder
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import registration.RegisterIDPResponse
import toast.showToast

class VerifyAccountCallback(
    private val activity: RegisterProviderAdditionalDataActivity
) : ResultCallback<RegisterIDPResponse?> {
    override fun onSuccess(response: RegisterIDPResponse?) {
        activity.dismissLoading()
        activity.trackAnalyticsEvent("ma_signup_verify_account_success")
        AuthState.listener = activity
        // A null response still signs in, with an empty token and challenge.
        val params = hashMapOf(Pair("challenge", response?.challenge.orEmpty()))
        val context = activity.context
        // With no context, sign-in is skipped even though loading is already dismissed.
        if (context != null) {
            activity.viewModel.authUseCase.signInWithToken(
                context,
                response?.token.orEmpty(),
                params,
                LoginCallback(context, activity)
            )
        }
    }

    override fun onError(result: RegisterIDPResponse?, message: String) {
        activity.dismissLoading()
        AuthState.context?.let {
            if (it is VerificationBaseActivity) {
                it.binding!!.actionButton.isEnabled = true
            }
        }
        val error = result?.getErrorType()
        val errorMap = HashMap<String, String>()
        // With no error list, the callback gets an empty map and the message is shown in a failure
        // dialog.
        if (error.isNullOrEmpty()) {
            AuthState.callback?.onResult(false, false, errorMap)
            ViewFinder.scopeOf(activity).launchTask {
                activity.showFailedVerifyDialogCoroutine(message)
            }
        } else {
            // Entries are added while iterating, so each unknown code calls the callback with the
            // map built so far. For example, codes [general, a, b] call it twice: first with
            // {general, a}, then with all three. Known codes never call it.
            error.forEach {
                errorMap[it.code.orEmpty()] = it.message.orEmpty()
                when (it.code) {
                    "too_many_failed_attempt" -> {
                        AuthState.context?.let { context ->
                            if (context is VerificationBaseActivity) {
                                context.dismissLoading()
                            }
                            context.showToast(
                                it.message.orEmpty(), 102, yOffset = 106
                            )
                        }
                    }

                    "session_timeout" -> {
                        AuthState.context?.let { context ->
                            if (context is VerificationBaseActivity) {
                                // The timeout dialog runs only when AuthState.context is a
                                // VerificationBaseActivity. It is launched in that context's scope
                                // but shown by this activity.
                                ViewFinder.scopeOf(context).launchTask {
                                    activity.showSessionTimeoutCoroutine(context)
                                }
                            }
                        }
                    }

                    "general" -> {
                        AuthState.context?.let { context ->
                            if (context is VerificationBaseActivity) {
                                context.dismissLoading()
                            }
                            context.showToast(
                                it.message.orEmpty(), 102, yOffset = 106
                            )
                        }
                    }

                    else -> {
                        AuthState.callback?.onResult(false, false, errorMap)
                    }
                }
            }
        }
        // Tracked for every error, and error may be null here.
        activity.trackSignupFailure(message, "REGISTER", error)
    }

    override fun onComplete() {
        // Loading is shown here and dismissed again by onSuccess or onError.
        activity.showLoading(true)
        AuthState.callback?.onResult(true, false, null)
    }
}
