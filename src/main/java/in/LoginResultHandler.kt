/*
 * Handles a login API result whose data is already a LoginState and finishes the whole login
 * inline, with no follow-up callback. Failure and a rejected institution both reset the canary
 * session flag, in memory and in prefs. On success it saves the state and clears stored user data
 * when the typed email differs from the stored one. It then writes login flags and onboarding
 * state, opens PIN verification if needed, tracks the outcome, starts the post-login coroutine and
 * finishes the activity.
 */
package `in`

import kotlinx.coroutines.launch
import app.auth.model.LoginState
import android.os.StrictMode
import app.ui.binding.EmailLoginBinding
import app.prefs.AppSettings
import app.prefs.SessionState
import id.co.alrozo.feature.auth.ui.login.LoginActivity
import id.co.alrozo.ui.main.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import na.f_2
import state2.ShowedState
import prefs.ClearUserDataTask
import database2.PrefsHelper
import app.api4.ApiResult
import app.signin.SignInRepository
import app.util.CommonHelpers
import util.toUserId
import app.analytics2.LoginCoroutine

class LoginResultHandler(
    private val activity: LoginActivity
) : (ApiResult<*>) -> Unit {

    override fun invoke(apiResult: ApiResult<*>) {
        when (apiResult) {
            is ApiResult.Empty<*> -> activity.showLoading(true)
            is ApiResult.Failure -> {
                activity.dismissLoading()
                // Clears the flag in memory and stores "" in prefs, so a failed login leaves it
                // unset.
                SessionState.isCanaryFirebaseSessionEngine = false
                activity.context?.let { PrefsHelper.PrefWriter().putString(it, "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE", "", "additional_data", null) }
                activity.loginMethod = "form"
                activity.trackLoginEvent("ma_login_start_fail",
                    loginFailedMessage = apiResult.message ?: ""
                )
                activity.handleLoginError(apiResult.message)
            }
            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                // Only an explicit "false" blocks the login; a missing or unparsable value lets it through.
                val institutionRejected =
                    (apiResult.data as LoginState?)?.institutionCompleted?.toBooleanStrictOrNull() == false
                // An explicit "false" returns early, so nothing is saved and the activity is not
                // finished while the dialog shows.
                if (institutionRejected) {
                    SessionState.isCanaryFirebaseSessionEngine = false
                    activity.context?.let {
                        PrefsHelper.PrefWriter().putString(it, "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE", "", "additional_data", null)
                    }
                    activity.context?.let {
                        CommonHelpers.showNotVerifiedInstitutionDialog(it, activity.supportFragmentManager)
                    }
                    return
                }

                // The typed email is read from the binding here and below; binding!! throws if it
                // is null, and the cast throws if the screen uses a different binding.
                f_2.a().e((activity.binding!! as EmailLoginBinding).emailInput.text.toString().toUserId())
                activity.dismissLoading()
                (activity.application as App).isSessionExpired = false

                // The null callback means the steps below are done here, rather than by a
                // LoginSuccessHandler as in LoginResponseHandler.
                SignInRepository.saveLoginState(
                    activity,
                    apiResult.data as LoginState?,
                    null
                )
                // When the stored email differs from the typed one, for example after switching
                // accounts, the previous user's data and all shared prefs are cleared before the
                // new email is written below.
                if (activity.prefsHelper.getString(activity.context, "additional_data", "Shared_pref_email_pengenal") !=
                    (activity.binding!! as EmailLoginBinding).emailInput.text.toString()) {
                    PrefsHelper.StringStore()
                    PrefsHelper.PrefWriter()
                    PrefsHelper.PrefWriter()
                    // allowThreadDiskReads returns the previous policy, which the finally block
                    // restores even if clearing throws.
                    val oldPolicy = StrictMode.allowThreadDiskReads()
                    try {
                        ClearUserDataTask(activity).invoke()
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy)
                    }
                    activity.context?.let {
                        activity.basePrefsHelper.putString(it, "", "additional_data", "SHARED_PREF_KEY_FEEDBACK_REQUEST_TIME")
                    }
                    activity.prefsHelper.clearAllSharedPrefs(activity)
                }
                // Written after the clearing block, so the next login compares against this email.
                activity.prefsHelper.putString(activity,
                    (activity.binding!! as EmailLoginBinding).emailInput.text.toString(),
                    "additional_data",
                    "Shared_pref_email_pengenal")

                PrefsHelper().putString(
                    activity,
                    ((apiResult.data as LoginState?)?.gauthEnabled ?: true).toString(),
                    "additional_data",
                    "SHARED_PREF_KEY_IS_GAUTH_ENABLE"
                )

                AppSettings.isLoggedIn = true
                activity.prefsHelper.putString(
                    activity,
                    activity.context?.let { AppSettings.isWhitelisted(it).toString() },
                    "cache_data",
                    "SHARED_PREF_KEY_APP_WHITELISTED"
                )
                PrefsHelper().putObject(
                    activity,
                    ShowedState().apply { isShowed = true },
                    "additional_data",
                    "SHARED_PREF_KEY_OBJECT_ONBOARD"
                )
                val accData = apiResult.data as LoginState?
                val pinEnabled = accData?.pinEnabled ?: false
                val gauthEnabled = accData?.gauthEnabled ?: false
                val need2fa = accData?.needVerify2fa ?: false
                val accountVerified = accData?.accountVerified == 1
                val phoneVerified = accData?.phoneNumberVerified == 1
                val isDeletingAccount = accData?.processDelete ?: false
                val biometricEnabled = accData?.biometricEnabled == true
                // Starts true and turns false only when a primary address remains after removing a
                // leading "+": "+" alone counts as complete, "+123" does not.
                var phoneVerificationComplete = true

                if (CommonHelpers.getPrimaryAddress().removePrefix("+").length != 0) {
                    phoneVerificationComplete = false
                }

                // PIN verification opens only when not yet verified; pinEnabled is passed on to
                // it.
                if (!CommonHelpers.isPinVerified(activity.context)) {
                    CommonHelpers.openPinVerification(activity.context, pinEnabled)
                }
                activity.loginMethod = "form"
                activity.trackLoginEvent("ma_login_start_success",
                    pinEnabled = pinEnabled.toString(),
                    gAuth = gauthEnabled.toString(),
                    need2fa = need2fa.toString(),
                    verifyAccount = accountVerified.toString(),
                    verifyPhone = phoneVerified.toString(),
                    isDeleting = isDeletingAccount.toString(),
                    isBiometricEnable = biometricEnabled.toString(),
                    isPhoneVerificationComplete = phoneVerificationComplete.toString()
                )
                val userId = (activity.binding!! as EmailLoginBinding).emailInput.text.toString()
                // This scope is not tied to the activity, so the coroutine keeps running after
                // finish() below.
                CoroutineScope(Dispatchers.IO).launch(block = LoginCoroutine(userId, null))
                activity.finish()
            }
            else -> {
                // Any other result kind shows the loading indicator.
                activity.showLoading(true)
            }
        }
    }
}
