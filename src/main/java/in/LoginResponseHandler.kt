/*
 * Handles the login API result for a flow that saves state before finishing. Failure is tracked
 * and reported. Success is checked for institution verification and, if allowed, copied field by
 * field from LoginResponse into a LoginState. That state is saved through SignInRepository, with a
 * LoginSuccessHandler holding the same LoginState object as the callback. A rejected institution
 * only shows the not-verified dialog and saves nothing.
 */
package `in`

import app.auth.model.LoginState
import app.prefs.SessionState
import id.co.alrozo.feature.auth.ui.login.LoginActivity
import id.co.alrozo.ui.main.App
import model.LoginResponse
import na.f_2
import database2.PrefsHelper
import app.api4.ApiResult
import app.signin.SignInRepository
import app.util.CommonHelpers
import util.toUserId

class LoginResponseHandler(
    private val activity: LoginActivity
) : (ApiResult<*>) -> Unit {

    override fun invoke(apiResult: ApiResult<*>) {
        when (apiResult) {
            is ApiResult.Empty<*> -> activity.showLoading(true)
            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.trackLoginEvent("ma_login_start_fail",
                    loginFailedMessage = apiResult.message ?: ""
                )
                activity.handleLoginError(apiResult.message)
            }
            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                // Only an explicit "false" blocks the login; a missing or unparsable value lets it through.
                val institutionVerified =
                    (apiResult.data as LoginResponse?)?.verificationStatus?.toBooleanStrictOrNull() ?: true

                // toBooleanStrictOrNull is case-sensitive: "false" blocks, while "False" or "no"
                // parse to null and default to true.
                if (institutionVerified) {
                    // Marks the canary session engine both in memory and in the "additional_data"
                    // prefs; LoginResultHandler clears both on failure.
                    SessionState.isCanaryFirebaseSessionEngine = true
                    activity.context?.let { PrefsHelper.PrefWriter().putString(it, "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE", "true", "additional_data", null) }
                    f_2.a().e(activity.loginEmail.toUserId())
                    (activity.application as App).isSessionExpired = false
                    val response = apiResult.data as LoginResponse?
                    val account = LoginState().apply {
                        needVerify2fa = response?.needVerify2fa ?: false
                        gauthEnabled = response?.gauthEnabled ?: false
                        biometricEnabled = response?.biometricEnabled ?: false
                        isKycPlus = response?.isKycPlus ?: false
                        signupProvider = response?.signupProvider
                        info = response?.info
                        // Null counters default to 0, and LoginSuccessHandler counts only 1 as
                        // verified, so a missing value reads as not verified.
                        phoneNumberVerified = response?.phoneNumberVerified ?: 0
                        accountVerified = response?.accountVerified ?: 0
                        refCode = response?.refCode
                        pinEnabled = response?.pinEnabled ?: false
                        institutionCompleted = response?.institutionCompleted
                    }
                    SignInRepository.saveLoginState(
                        activity,
                        account,
                        LoginSuccessHandler(activity, account)
                    )
                } else {
                    // Loading is already dismissed above; with no context, no dialog appears and
                    // the screen stays as it is.
                    activity.context?.let {
                        CommonHelpers.showNotVerifiedInstitutionDialog(
                            it,
                            activity.supportFragmentManager
                        )
                    }
                }
            }
            else -> activity.dismissLoading()
        }
    }
}
