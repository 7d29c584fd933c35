/*
 * Routes a saved account to its next registration step, chosen by the nextStep string. OTP and
 * ADDITIONAL_DATA open the provider additional data screen with a JSON payload. PASSWORD_CREATION
 * asks the view model to create a password, and LOGIN logs in with the access token. Any other
 * value only records the email in pendingText.
 */
package app.account.register

import account.AccountInfo
import app.api4.ApiResult
import app.navigation.RegisterAdditionalDataContract
import id.co.alrozo.core.core_auth.helpers.NativeHelper
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity
import app.navigation2.NavigationHelper

class RegisterNextStepHandler(
    private val activity: RegisterDashboardActivity,
    private val result: ApiResult<AccountInfo>,
    private val nextStep: String
) : () -> Unit {

    override fun invoke() {
        // Requires result to be a Success; RegisterDashboardStateHandler builds this handler only
        // in its success branch. pendingText gets the email, or "", before any branch runs;
        // LoginSuccessHandler later compares and stores this value.
        activity.pendingText = (result as ApiResult.Success<AccountInfo>).data?.email ?: ""
        when (nextStep) {
            "OTP" -> {
                RegisterDashboardActivity.trackAnalyticsEvent(activity, "ma_signup_init")
                // Passes the email, nextStep, phone and referral code by position. The
                // ADDITIONAL_DATA branch builds the same payload without a phone number.
                val payload = RegisterAdditionalDataContract(
                    (result as ApiResult.Success<AccountInfo>).data?.email ?: "",
                    (result as ApiResult.Success<AccountInfo>).data?.nextStep ?: "",
                    (result as ApiResult.Success<AccountInfo>).data?.phoneNumber ?: "",
                    activity.referralCode
                )
                // With no context, navigation is skipped, although the analytics event has already
                // been sent.
                activity.context?.let {
                    NavigationHelper.navigateWithModel(
                        it,
                        "id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity",
                        payload.toJSON(),
                        null
                    )
                }
            }

            "PASSWORD_CREATION" -> {
                RegisterDashboardActivity.trackAnalyticsEvent(activity, "ma_signup_init")
                val viewModel = activity.viewModel
                val email = (result as ApiResult.Success<AccountInfo>).data?.email ?: ""
                // Reset to Empty before the request, so observers of createPasswordState see Empty
                // first. AuthResultCallback receives the outcome.
                viewModel.createPasswordState.value = ApiResult.Empty()
                viewModel.passwordUseCase.createPassword(
                    email,
                    NativeHelper.getPassword(),
                    NativeHelper.getPassword(),
                    true,
                    AuthResultCallback(viewModel)
                )
            }

            "ADDITIONAL_DATA" -> {
                RegisterDashboardActivity.trackAnalyticsEvent(activity, "ma_signup_init")
                val payload = RegisterAdditionalDataContract(
                    email = (result as ApiResult.Success<AccountInfo>).data?.email ?: "",
                    nextStep = (result as ApiResult.Success<AccountInfo>).data?.nextStep ?: "",
                    referralCode = activity.referralCode
                )
                activity.context?.let {
                    NavigationHelper.navigateWithModel(
                        it,
                        "id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity",
                        payload.toJSON(),
                        null
                    )
                }
            }

            "LOGIN" -> {
                // This branch sends no analytics event. The access token fills both token
                // arguments, followed by an empty map and null.
                activity.context?.let { context ->
                    val viewModel = activity.viewModel
                    val accessToken = (result as ApiResult.Success<AccountInfo>).data?.accessToken ?: ""
                    val secondAccessToken = (result as ApiResult.Success<AccountInfo>).data?.accessToken ?: ""
                    viewModel.authUseCase.login(
                        context,
                        accessToken,
                        secondAccessToken,
                        HashMap<String, String>(),
                        null
                    )
                }
            }
        }
    }
}
