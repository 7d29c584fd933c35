/*
 * Handles the result of token sign-in after provider registration. On success with data and a
 * canary value, it saves the tokens, sets the canary session flags, shows the success dialog,
 * tracks analytics and starts LoginCoroutine with the email from the intent's navigation contract.
 * Without data, or when canary is exactly "false", it shows the onboarding dialog instead. Both
 * success paths then clear the temporary account and report to AuthState.callback. Errors show a
 * toast, then a dialog chosen from the error text, and are tracked.
 */
package app.account.register

import android.content.Context
import app.auth.model.LoginState
import firebase.auth.AuthState
import com.google.gson.Gson
import app.util.CommonHelpers
import app.util.ViewFinder
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loginauth.AuthListener
import loginmodel.LoginResponse
import app.analytics2.LoginCoroutine
import app.navigation.RegisterAdditionalDataContract
import app.api4.ApiResponse
import prefs.Preferences
import settings.SessionFlags
import app.signin.SignInRepository
import toast.showToast
import kotlinx.coroutines.Dispatchers

class LoginCallback(
    private val context: Context,
    private val activity: RegisterProviderAdditionalDataActivity
) : AuthListener {

    override fun onSuccess(response: ApiResponse<LoginResponse>) {
        // Only the exact text "true" or "false" parses. When data is present, a missing value or
        // any other text falls into the canary branch.
        val canarized = response.data?.canary?.toBooleanStrictOrNull() ?: true
        // When data is null, canarized is still true from the default, so this check sends null
        // data to the onboarding branch.
        if (canarized && response.data != null) {
            val loginState = LoginState().apply {
                setToken(response.data!!.token)
                setRefreshToken(response.data!!.refreshToken)
                setNewDevice(response.data!!.newDevice)
            }
            SignInRepository.saveAccount(context, loginState, null)
            SessionFlags.isCanarySession = true
            Preferences.SessionState().setCanaryFlag(
                context,
                "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE",
                "true",
                "additional_data",
                null
            )
            ViewFinder.scopeOf(activity).launchTask {
                activity.showSuccessDialogCoroutine()
            }
            val appHasComparted = response.data?.appHasComparted ?: false
            val enabledComparted = response.data?.enabledComparted ?: false
            val pinEnabled = response.data?.pinEnabled ?: false
            // pinSet and whiteListed are numeric: only exactly 1 gives true, and 0, null or any
            // other number gives false.
            val pinSet = response.data?.pinSet == 1
            val whiteListed = response.data?.whiteListed == 1
            val fromInstitution = response.data?.fromInstitution ?: false
            val isActiveAccount = response.data?.activeAccount ?: false
            // removePrefix("+") is applied to the address before the emptiness check
            val showOnBoard = CommonHelpers.getPrimaryAddress().removePrefix("+").isEmpty()

            // Every flag is sent as the text "true" or "false".
            activity.trackAnalyticsEvent(
                "ma_login_start_success",
                appHasComparted = appHasComparted.toString(),
                isEnabledComparted = enabledComparted.toString(),
                isPinEnabled = pinEnabled.toString(),
                isPinSet = pinSet.toString(),
                isWhiteListed = whiteListed.toString(),
                isFromIntitution = fromInstitution.toString(),
                isActive = isActiveAccount.toString(),
                showOnBoard = showOnBoard.toString()
            )

            val data = activity.intent.extras?.getString("KEY_NAVIGATION")
            // Gson returns null for a null JSON string, so a missing KEY_NAVIGATION extra leaves
            // contract null and skips LoginCoroutine.
            val contract = Gson().fromJson(
                data,
                RegisterAdditionalDataContract::class.java
            )
            contract?.let {
                val email = it.email ?: ""
                // A null email becomes "". The coroutine runs on the IO dispatcher in a new
                // standalone CoroutineScope, not in the activity's scope.
                CoroutineScope(Dispatchers.IO).launch(block = LoginCoroutine(email, null))
            }
        } else {
            ViewFinder.scopeOf(activity).launchTask {
                activity.showOnboardingCoroutine(context)
            }
        }
        // This step and the callback below run after both branches.
        SignInRepository.clearTemporaryAccount(activity)
        AuthState.callback?.onResult(false, true, null)
    }

    override fun onError(error: String) {
        // The toast goes to AuthState.context and dismisses its loading only when that context is
        // a VerificationBaseActivity. The dialog chosen below still shows as well.
        AuthState.context?.let {
            if (it is VerificationBaseActivity) {
                it.dismissLoading()
            }
            it.showToast(
                error,
                102,
                yOffset = 106
            )
        }
        when {
            // Matching ignores case and is a substring search. It is tried before the exact codes
            // below, so a message containing this text never reaches them.
            error.contains(
                "Access to this account has been temporarily disabled due to many failed login attempts",
                true
            ) -> {
                activity.showFailedLoginDialog(
                    activity.resources.getString(R.string.login_failed_attempt)
                )
            }

            // A network error shows a second toast through the activity's own context instead of a
            // dialog.
            error.contains("A network error", true) -> {
                activity.context?.showToast(
                    activity.resources.getString(id.co.alrozo.R.string.no_connection),
                    102
                )
            }

            else -> {
                // These codes match exactly and are case-sensitive. Four of them share the wrong
                // email or password message, a disabled user gets its own message, and any other
                // text is shown raw.
                when (error) {
                    "ERROR_INVALID_CREDENTIAL" -> {
                        activity.showFailedLoginDialog(
                            activity.resources.getString(R.string.login_wrong_email_or_password)
                        )
                    }

                    "ERROR_USER_NOT_FOUND" -> {
                        activity.showFailedLoginDialog(
                            activity.resources.getString(R.string.login_wrong_email_or_password)
                        )
                    }

                    "ERROR_USER_DISABLED" -> {
                        activity.showFailedLoginDialog(
                            activity.resources.getString(R.string.login_failed_disable_account)
                        )
                    }

                    "ERROR_WRONG_PASSWORD" -> {
                        activity.showFailedLoginDialog(
                            activity.resources.getString(R.string.login_wrong_email_or_password)
                        )
                    }

                    "ERROR_INVALID_EMAIL" -> {
                        activity.showFailedLoginDialog(
                            activity.resources.getString(R.string.login_wrong_email_or_password)
                        )
                    }

                    else -> {
                        activity.showFailedLoginDialog(error)
                    }
                }
            }
        }
        // Failure is tracked on every error path, with the raw error text.
        activity.trackAnalyticsEvent("ma_login_start_fail", error)
    }
}
