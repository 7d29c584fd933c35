/*
 * Turns an account-info API result into UI state on the login activity. Empty shows loading, and
 * Failure hides it and hands the message to the activity's error handling. Success saves the
 * signup provider and referral code through SignInRepository, passing a SignupTypeHandler as the
 * callback that routes by signup type.
 */
package `in`

import app.auth.model.LoginState
import id.co.alrozo.feature.auth.ui.login.LoginActivity
import model.AccountInfo
import app.api4.ApiResult
import app.signin.SignInRepository

class LoginDataHandler(
    private val activity: LoginActivity
) : (ApiResult<*>) -> Unit {

    /**
     * Needed for the cast of the result to ApiResult<AccountInfo> when the SignupTypeHandler is
     * built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(apiResult: ApiResult<*>) {
        when (apiResult) {
            is ApiResult.Empty<*> -> activity.showLoading(true)
            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.handleLoginError(apiResult.message)
            }
            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                if (apiResult.data != null) {
                    // A null signupType becomes "", which matches none of SignupTypeHandler's
                    // branches.
                    val signupType = (apiResult.data as AccountInfo).signupType ?: ""
                    val signupProvider = (apiResult.data as AccountInfo?)?.signupProvider ?: ""
                    val refCode = (apiResult.data as AccountInfo?)?.refCode
                    SignInRepository.saveSignupState(
                        activity,
                        LoginState().apply {
                            this.signupProvider = signupProvider
                            this.refCode = refCode
                        },
                        SignupTypeHandler(activity, apiResult as ApiResult<AccountInfo>, signupType)
                    )
                }
            }
            else -> {}
        }
    }
}
