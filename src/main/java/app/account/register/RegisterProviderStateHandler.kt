/*
 * Turns pre-registration results on the provider sign-up screen into UI steps. A success saves the
 * returned token with the full phone number built by CountryPickerListener, and
 * SignInRequiredHandler is passed as the callback for the save. A failure with field errors marks
 * each known field and may show a session timeout dialog once. A failure without field errors
 * shows the message as a toast, and both failure paths log under "PREREGISTER".
 */
package app.account.register

import android.view.View
import app.api4.ApiResult
import databinding.ActivityRegisterProviderAdditionalDataBinding as DetailFormBinding
import form.InputErrorView
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity
import app.auth.model.LoginState
import registration.PreRegisterIDPResponse
import session.saveAccountDetails
import toast.ToastHelper
import tracker.ActivityTracker
import unnamed.InputFieldStyles
import app.util.CommonHelpers

class RegisterProviderStateHandler(
    private val activity: RegisterProviderAdditionalDataActivity
) : (ApiResult<PreRegisterIDPResponse>) -> Unit {
    override fun invoke(result: ApiResult<PreRegisterIDPResponse>) {
        when (result) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success -> {
                activity.dismissLoading()
                ActivityTracker.currentActivity = activity
                // A null body or token saves an empty access token rather than stopping.
                val accessToken = result.data?.getToken() ?: ""
                // This is the full number with the country code, not localPhoneNumber.
                val phoneNumber = activity.phoneNumber
                val onSaved = SignInRequiredHandler(activity)
                val loginState = LoginState()
                loginState.accessToken = accessToken
                loginState.phoneNumber = phoneNumber
                saveAccountDetails(activity, loginState, onSaved)
            }

            is ApiResult.FailureData -> {
                activity.dismissLoading()
                val errors = result.data?.errorType
                if (!errors.isNullOrEmpty()) {
                    // Shows each field error under its matching input.
                    for (error in errors) {
                        // The binding and field map are rebuilt for each error. Only username, hp
                        // and referral_username have views; other fields are skipped in this loop.
                        // For an error with field "hp" and message "m", the country phone input
                        // gets the error background and phoneError shows "m".
                        val binding = activity.binding!! as DetailFormBinding
                        val errorViews = mapOf(
                            "username" to InputErrorView(binding.usernameInput, binding.usernameError),
                            "hp" to InputErrorView(activity.countryPhoneInput.value?.view, binding.phoneError),
                            "referral_username" to InputErrorView(binding.referralInput, binding.referralError)
                        )
                        val errorView = errorViews[error.field]
                        if (errorView != null) {
                            val view = errorView.view
                            val errorText = errorView.errorText
                            val message = error.message
                            // When the view is missing, such as a null country phone input, the
                            // error text is still shown.
                            if (view != null) {
                                InputFieldStyles.setErrorBackground(view)
                            }
                            errorText?.text = message
                            errorText?.visibility = View.VISIBLE
                        }
                    }
                    // A second pass over the same list handles fields that need extra steps.
                    // referral_username only makes its error visible and skips the timeout check.
                    result.data?.errorType?.let { fieldErrors ->
                        for (error in fieldErrors) {
                            val field = error.field
                            if (field == "referral_username") {
                                (activity.binding!! as DetailFormBinding).referralError.visibility = View.VISIBLE
                                continue
                            }
                            // The flag is cleared before the dialog is shown, so repeated
                            // session_timeout errors show it only once until the flag is set
                            // again.
                            if (field == "session_timeout" && activity.shouldShowTimeoutDialog) {
                                activity.shouldShowTimeoutDialog = false
                                val supportFragmentManager = activity.supportFragmentManager
                                val title = activity.resources.getString(R.string.registration_time_out_title)
                                val description = activity.resources.getString(R.string.registration_time_out_desc)
                                val buttonText = activity.resources.getString(R.string.btn_retry_process)
                                CommonHelpers.showAlertDialog(
                                    supportFragmentManager,
                                    title,
                                    description,
                                    buttonText,
                                    tag = "KEY_DIALOG_SESSION_TIMEOUT",
                                    listener = SessionTimeoutRetryHandler(activity)
                                )
                            }
                        }
                    }
                    val errorMap = HashMap<String?, String?>()
                    for (error in errors) {
                        errorMap[error.field] = error.message
                    }
                } else {
                    // With no field errors, the result message is shown as a toast; a null message
                    // shows nothing.
                    result.message?.let { ToastHelper.showToast(activity, it, 102) }
                }
                // Logged in both branches, together with the field error list.
                activity.logRegisterError(result.message, "PREREGISTER", result.data?.errorType)
            }
            else -> {}
        }
    }
}
