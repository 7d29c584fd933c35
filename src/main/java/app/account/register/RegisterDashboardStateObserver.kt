/*
 * Handles login results on the dashboard screen. A successful login goes ahead only when the
 * response's canary flag allows it; it then records the canary session, sets the analytics user,
 * builds a LoginState from the response and saves it with LoginSuccessHandler. Failures dismiss
 * loading, are logged, and go to the activity's error handling.
 */
package app.account.register

import androidx.lifecycle.Observer
import app.analytics.Analytics
import app.api4.ApiResult
import app.auth.model.LoginResponse
import app.auth.model.LoginState
import database2.PrefsHelper
import app.prefs.SessionState
import app.signin.SignInRepository
import app.util.toAnalyticsId
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity
import id.co.alrozo.ui.main.App
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Observer for login state changes in RegisterDashboardActivity.
 */
class RegisterDashboardStateObserver(val activity: RegisterDashboardActivity) : Lambda<Unit>(1), (ApiResult<*>) -> Unit, Observer<ApiResult<*>> {
    /** As a LiveData observer, each state goes to [invoke]. */
    override fun onChanged(value: ApiResult<*>) = invoke(value)

    override fun invoke(state: ApiResult<*>) {
        // Any state other than Empty, Success and Failure also shows loading.
        when (state) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success<*> -> {
                val response = state.data as LoginResponse?
                val canary = response?.canary?.toBooleanStrictOrNull() ?: true
                if (canary) {
                    SessionState.canaryFlag = true
                    activity.context?.let {
                        // Stores the canary marker as the string "true" in the additional_data
                        // preferences.
                        PrefsHelper.Writer().putString(it, "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE", "true", "additional_data", null)
                    }
                    
                    Analytics.getInstance().setUserId(activity.referralCode.toAnalyticsId())
                    activity.dismissLoading()
                    val app = activity.application as App
                    // Clears the application's restartPending flag before the login state is
                    // saved.
                    app.restartPending = false
                    // Nullable response fields fall back to false or 0; token, refreshToken,
                    // currentPhoneNumber and newDevice stay null when absent.
                    val uiState = LoginState()
                    uiState.pinEnabled = response?.pinEnabled ?: false
                    uiState.gauthEnabled = response?.gauthEnabled ?: false
                    uiState.biometricEnabled = response?.biometricEnabled ?: false
                    uiState.needVerify2fa = response?.needVerify2fa ?: false
                    uiState.token = response?.token
                    uiState.refreshToken = response?.refreshToken
                    uiState.phoneNumberVerified = response?.phoneNumberVerified ?: 0
                    uiState.accountVerified = response?.accountVerified ?: 0
                    uiState.currentPhoneNumber = response?.currentPhoneNumber
                    uiState.processDelete = response?.processDelete ?: false
                    uiState.newDevice = response?.newDevice
                    SignInRepository.saveLoginState(activity, uiState, LoginSuccessHandler(activity, uiState))
                } else {
                    // Without a context the non-canary dialog is skipped.
                    val context = activity.context ?: return
                    app.util.CommonHelpers.showNonCanaryDialog(context, activity.supportFragmentManager)
                }
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.trackAnalyticsEvent("ma_login_start_fail", state.message ?: "")
                activity.handleLoginError(state.message)
            }
            else -> activity.showLoading(true)
        }
    }
}
