/*
 * Reacts to pre-registration results. Empty shows loading. Success tracks ma_signup_submit and,
 * when the launching intent holds a RegisterPasswordContract, opens the additional-data screen.
 * FailureData shows a timeout dialog or toasts and tracks the reason. All other results are
 * ignored.
 */
package app.auth3

import app.api4.ApiResult
import app.navigation.RegisterAdditionalDataContract
import app.navigation.RegisterPasswordContract
import app.navigation2.NavigationHelper
import app.util.CommonHelpers
import canary.CreatePasswordResponse
import id.co.alrozo.auth.R
import id.co.alrozo.feature.auth.ui.login.LoginActivity
import toast.ToastHelper

class LoginStateObserver(private val activity: LoginActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Generic types are erased, so this checks only that the value is an ApiResult; a
        // different payload type would fail later.
        val preRegisterResult = result as ApiResult<CreatePasswordResponse>
        when (preRegisterResult) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success -> {
                // pre register success, redirect to additional data page
                activity.dismissLoading()
                LoginActivity.trackLoginEvent(activity, "ma_signup_submit")
                val navigationModel =
                    NavigationHelper.parseNavigationModel(
                        activity.intent,
                        RegisterPasswordContract::class.java
                    ) as RegisterPasswordContract?
                if (navigationModel != null) {
                    // Carries the activity's errorMessage and the phone taken from the incoming
                    // contract to the next screen.
                    val model =
                        RegisterAdditionalDataContract(activity.errorMessage, phone = navigationModel.phone)
                    val intent =
                        activity.context?.let {
                            NavigationHelper.createModelIntent(
                                it,
                                "id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity",
                                model.toJSON()
                            )
                        }
                    activity.intentLauncher.launch(intent)
                }
            }
            is ApiResult.FailureData -> {
                activity.dismissLoading()
                // Each entry in the error list gets its own dialog or toast, so three non-timeout
                // entries show three toasts.
                if (preRegisterResult.data?.errorType != null && preRegisterResult.data?.errorType!!.isNotEmpty()) {
                    for (error in preRegisterResult.data?.errorType!!) {
                        // A null code does not equal the string and falls through to the toast.
                        if (error.code.equals("session_timeout")) {
                            CommonHelpers.showFailedVerifyDialog(
                                manager = activity.supportFragmentManager,
                                title = activity.resources.getString(R.string.registration_time_out_title),
                                description = activity.resources.getString(R.string.registration_time_out_desc),
                                buttonText = activity.resources.getString(R.string.btn_retry_process),
                                onDismiss = { activity.finish() }
                            )
                        } else {
                            // The toast shows the result's overall message, not the entry's
                            // message; a null message becomes an empty toast.
                            activity.context?.let { ToastHelper.showToast(it, preRegisterResult.message ?: "", 102) }
                        }
                    }
                } else {
                    // With no error list, or an empty one, a single toast is shown.
                    activity.context?.let { ToastHelper.showToast(it, preRegisterResult.message ?: "", 102) }
                }

                // track pre register fail
                var failReason = preRegisterResult.message ?: ""
                // Any non-null list, even an empty one, replaces the top-level message. Entries
                // with messages a and b give a|b, and an empty list gives an empty reason.
                val errorTypes = preRegisterResult.data?.errorType
                if (errorTypes != null) {
                    failReason = errorTypes.map { it.message }.joinToString("|")
                }
                LoginActivity.trackLoginEvent(activity, 
                    "ma_signup_preregister_fail",
                    value10 = failReason,
                )
            }
            else -> {
                // do nothing
            }
        }
    }
}
