/*
 * Routes a successful account-info result by its signup type once the signup state has been saved.
 * It first copies the account email into the activity's loginEmail. It then opens the
 * additional-data registration screen with a JSON contract, starts a challenge login through the
 * view model's auth use case, or resets the register state and logs a password-creation event
 * through the auth repository. Any other signup type, including "", only sets loginEmail.
 */
package `in`

import app.navigation.RegisterAdditionalDataContract
import id.co.alrozo.core.core_auth.helpers.NativeHelper
import id.co.alrozo.feature.auth.ui.login.LoginActivity
import model.AccountInfo
import app.navigation2.NavigationHelper
import app.api4.ApiResult
import app.signin.SignInRepository
import app.auth3.PreRegisterCallback as PasswordCreationCallback

class SignupTypeHandler(private val activity: LoginActivity, private val apiResult: ApiResult<AccountInfo>,
                        private val signupType: String
) : () -> Unit {

    override fun invoke() {
        // Throws ClassCastException for a non-Success result; LoginDataHandler builds this handler
        // only in its Success branch.
        val success = apiResult as ApiResult.Success<AccountInfo>
        activity.loginEmail = success.data?.email ?: ""
        when (signupType) {
            "OTP" -> {
                activity.trackLoginEvent("ma_signup_init")
                // The OTP contract also carries the referral code, which the ADDITIONAL_DATA
                // branch leaves out.
                val contract = RegisterAdditionalDataContract(success.data?.email ?: "",
                    success.data?.signupType ?: "",
                    referralCode = success.data?.refCode ?: "",
                    loginMethod = activity.loginMethod
                )
                activity.context?.let {
                    NavigationHelper.openActivity(it,
                        "id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity",
                        contract.toJSON(),
                        null
                    )
                }
            }
            "LOGIN" -> {
                activity.context?.let {
                    val viewModel = activity.viewModel
                    // The signup provider is passed as both of the first two string arguments, and
                    // this branch tracks no event.
                    viewModel.authUseCase.loginWithChallenge(
                        it,
                        success.data?.signupProvider ?: "",
                        success.data?.signupProvider ?: "",
                        hashMapOf(),
                        null
                    )
                }
            }
            "ADDITIONAL_DATA" -> {
                activity.trackLoginEvent("ma_signup_init")
                val contract = RegisterAdditionalDataContract(success.data?.email ?: "",
                    success.data?.signupType ?: "",
                    loginMethod = activity.loginMethod
                )
                activity.context?.let {
                    NavigationHelper.openActivity(it,
                        "id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity",
                        contract.toJSON(),
                        null
                    )
                }
            }
            "PASSWORD_CREATION" -> {
                activity.trackLoginEvent("ma_signup_init")
                val viewModel = activity.viewModel
                val email = success.data?.email ?: ""
                // registerState is reset to Empty before the repository call starts.
                viewModel.registerState.value = ApiResult.Empty()
                // A null temporary account value is passed as "", and the callback receives the
                // view model.
                viewModel.authRepository.logEvent(
                    SignInRepository.getTemporaryAccountData(activity).orEmpty(),
                    email,
                    NativeHelper.getPassword(),
                    true,
                    PasswordCreationCallback(viewModel)
                )
            }
        }
    }
}
