/*
 * Receives login outcomes for the account-creation screen. A failure dismisses loading on the
 * current verification screen, shows a toast and logs a tracking event. A result with data either
 * saves the account, with LoginSuccessAction passed as its follow-up, or shows the
 * not-verified-institution dialog. Every result then clears the temporary account and reports
 * onResult(false, true, null) to the shared auth callback.
 */
package app.account.register

import android.content.Context
import app.auth.AuthListener
import app.auth.model.LoginResponse
import app.auth.model.LoginState
import app.analytics2.LoginCoroutine
import app.api4.ApiResponse
import app.prefs.SessionState
import database2.SharedPrefsCache
import app.signin.SignInRepository
import app.ui.showToast
import app.util.CommonHelpers
import app.util.uiScope
import firebase.auth.AuthState
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateAccountLoginCallback(
    private val context: Context,
    private val activity: CreateAccountActivity
) : AuthListener {
    override fun onLoginFailure(errorMessage: String) {
        // With no context in AuthState, nothing happens here, not even the tracking event.
        AuthState.getContext()?.let { context ->
            (context as? VerificationBaseActivity)?.dismissLoading()
            context.showToast(message = errorMessage, type = 102, yOffset = 106)
            activity.trackEvent(
                event = "ma_login_start_fail",
                label = errorMessage,
            )
        }
    }

    override fun onLoginResult(response: ApiResponse<LoginResponse>) {
        // A missing or unparsable flag counts as verified
        val loginData = response.data
        // Example: only the flag "false" gives false and leads to the dialog, while "true" leads
        // to saving the account.
        val isInstitutionVerified = loginData?.strInstitutionCode?.toBooleanStrictOrNull() ?: true
        // With null data, neither branch runs; only the clearing and callback below happen.
        if (loginData != null && isInstitutionVerified) {
            val loginState = LoginState().apply {
                token = loginData.token
                refreshToken = loginData.refreshToken
                newDevice = loginData.newDevice
            }
            
            SignInRepository.saveAccount(
                context,
                loginState,
                LoginSuccessAction(context, activity, response)
            )
        } else if (loginData != null) {
            // Waits until the activity is resumed before showing the dialog through its fragment
            // manager.
            activity.uiScope().launchWhenResumed {
                ShowLoginFailureDialogCoroutine(context, activity).run()
            }
        }
        
        // Runs for every result, right after saveAccount has been called or the dialog has been
        // queued.
        SignInRepository.clearTemporaryAccount(activity)
        AuthState.callback?.onResult(false, true, null)
    }
    
    /**
     * A function object handed to saveAccount, holding the response so tracking reads the same
     * data that was saved.
     */
    private class LoginSuccessAction(
        private val context: Context,
        private val activity: CreateAccountActivity,
        private val response: ApiResponse<LoginResponse>
    ) : () -> Unit {
        override fun invoke() {
            SessionState.canaryFlag = true
            SharedPrefsCache.save(context, "SHARED_PREF_IS_CANARY_FIREBASE_SESSION_ENGINE", "true", "additional_data", null)
            activity.uiScope().launchWhenResumed {
                ShowRegisterSuccessCoroutine(activity).run()
            }
            
            val res = response.data
            val hasPurpose = res?.hasPurpose ?: false
            val hasPartnershipUrl = res?.hasPartnershipUrl ?: false
            val hasRegistrationButtonValue = res?.hasRegistrationButtonValue ?: false
            // These fields are integers, and only exactly 1 counts as true; null or any other
            // value gives false.
            val mustAddDevice = (res?.isFirstAccess == 1)
            val isAutoLoginDisabled = (res?.enableRememberPassword == 1)
            val referralUrl = res?.hasReferralUrl ?: false
            val additionalData = res?.hasAdditionalData ?: false
            // True when the primary address is empty after a leading plus is dropped. For example,
            // "+" gives true and "+123" gives false.
            val header = CommonHelpers.getPrimaryAddress().removePrefix("+").isEmpty()
            
            activity.trackEvent(
                event = "ma_login_start_success",
                purpose = hasPurpose.toString(),
                partnershipUrl = hasPartnershipUrl.toString(),
                registrationButton = hasRegistrationButtonValue.toString(),
                firstAccess = mustAddDevice.toString(),
                rememberPassword = isAutoLoginDisabled.toString(),
                referralUrl = referralUrl.toString(),
                additionalData = additionalData.toString(),
                emptyPhonePrefix = header.toString()
            )
            
            // The email is read from the view before work moves to the IO dispatcher.
            val email = activity.binding.emailInput.text.toString()
            CoroutineScope(Dispatchers.IO).launch {
                LoginCoroutine(email).invoke()
            }
        }
    }
    
    /**
     * A wrapper whose run shows the not-verified-institution dialog on the activity's fragment
     * manager.
     */
    private class ShowLoginFailureDialogCoroutine(
        private val context: Context,
        private val activity: CreateAccountActivity
    ) {
        fun run() {
            CommonHelpers.showNotVerifiedInstitutionDialog(context, activity.supportFragmentManager)
        }
    }
}
