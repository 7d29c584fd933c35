/*
 * Reacts to pre-register results on the dashboard screen: Empty shows loading, Success opens the
 * additional-data screen, and FailureData shows dialogs or toasts and logs the failure, while
 * other states are ignored. On success the activity's referral code and the email from the
 * incoming RegisterPasswordContract are carried forward as a JSON KEY_NAVIGATION extra.
 */
package app.account.register

import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.navigation.RegisterAdditionalDataContract
import app.navigation.RegisterPasswordContract
import app.navigation2.NavigationHelper
import registration.CreatePasswordResponse
import toast.ToastHelper
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Observer for pre-register (signup submit) state changes in RegisterDashboardActivity.
 */
class RegisterDashboardSignupObserver(val activity: RegisterDashboardActivity) : Lambda<Unit>(1), (ApiResult<*>) -> Unit, Observer<ApiResult<*>> {
    /** As a LiveData observer, each state goes to [invoke]. */
    override fun onChanged(value: ApiResult<*>) = invoke(value)

    override fun invoke(state: ApiResult<*>) {
        when (state) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                activity.trackAnalyticsEvent("ma_signup_submit")
                val intent = activity.intent
                // If the incoming intent has no readable contract, nothing is launched and the
                // loading indicator simply stays dismissed.
                val navigation = NavigationHelper.readExtra(
                    intent,
                    RegisterPasswordContract::class.java
                ) as RegisterPasswordContract?
                if (navigation != null) {
                    // The new contract pairs the activity's referralCode, passed as codev, with
                    // the email from the incoming contract.
                    val contract = RegisterAdditionalDataContract(
                        codev = activity.referralCode,
                        email = navigation.email
                    )
                    activity.intentLauncher.launch(
                        activity.context?.let {
                            // The target activity is named by string; when the activity has no
                            // context, null is passed to launch.
                            NavigationHelper.createIntent(
                                it,
                                "id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity",
                                mapOf("KEY_NAVIGATION" to contract.toJSON())
                            )
                        }
                    )
                }
            }
            is ApiResult.FailureData<*> -> {
                activity.dismissLoading()
                var hasErrors = false
                (state.data as CreatePasswordResponse?)?.errorType?.let { errList ->
                    if (errList.isNotEmpty()) {
                        hasErrors = true
                        // Each item is handled separately: every session_timeout item shows the
                        // retry dialog, whose button dismisses the dialog and finishes the
                        // activity, and every other item shows a toast of the overall state
                        // message, not the item's own message.
                        errList.forEach { errorItem ->
                            if (errorItem.code == "session_timeout") {
                                app.util.CommonHelpers.showDialog(
                                    fragmentManager = activity.supportFragmentManager,
                                    title = activity.resources.getString(R.string.registration_time_out_title),
                                    subtitle = activity.resources.getString(R.string.registration_time_out_desc),
                                    positiveButtonTxt = activity.resources.getString(R.string.btn_retry_process),
                                    onPositiveButtonClick = DismissFailedVerifyDashboardAction(activity)
                                )
                            } else {
                                activity.context?.let { c2 -> ToastHelper.showToast(c2, state.message ?: "", 102) }
                            }
                        }
                    }
                }
                // A single toast covers a missing response, a null error list or an empty one.
                if (!hasErrors) {
                    activity.context?.let { c2 -> ToastHelper.showToast(c2, state.message ?: "", 102) }
                }
                var failMessage = state.message ?: ""
                val errors = (state.data as CreatePasswordResponse?)?.errorType
                if (errors != null) {
                    // The analytics message prefers the joined item messages; for example items
                    // with messages "a" and "b" give "a|b", while an empty list gives an empty
                    // string rather than the state message.
                    failMessage = errors.map { it.message }.joinToString("|")
                }
                activity.trackAnalyticsEvent("ma_signup_preregister_fail", failMessage)
            }
            else -> {}
        }
    }
}
