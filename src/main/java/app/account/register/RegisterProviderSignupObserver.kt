/*
 * Handles pre-register results on the provider password screen: Empty shows loading, Success
 * forwards to the provider additional-data screen, FailureData reports errors to the user and to
 * analytics, and anything else is ignored. The forwarded KEY_NAVIGATION extra is the JSON of a
 * contract holding this activity's referralCode and the email from the incoming
 * RegisterPasswordContract.
 */
package app.account.register

import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.navigation.RegisterPasswordContract
import app.navigation.RegisterAdditionalDataContract
import app.navigation2.NavigationHelper
import registration.CreatePasswordResponse
import toast.ToastHelper
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderPasswordActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Observer for pre-register (signup submit) state changes in RegisterProviderPasswordActivity.
 */
class RegisterProviderSignupObserver(val activity: RegisterProviderPasswordActivity) : Lambda<Unit>(1), (ApiResult<*>) -> Unit, Observer<ApiResult<*>> {
    /** As a LiveData observer, each state goes to [invoke]. */
    override fun onChanged(value: ApiResult<*>) = invoke(value)

    override fun invoke(state: ApiResult<*>) {
        when (state) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                // Logs the submit event with an explicit empty second argument.
                activity.trackAnalyticsEvent("ma_signup_submit", "")
                val intent = activity.intent
                // A missing or unreadable incoming contract means there is no navigation after
                // success.
                val navigation = NavigationHelper.readExtra(
                    intent,
                    RegisterPasswordContract::class.java
                ) as RegisterPasswordContract?
                if (navigation != null) {
                    val contract = RegisterAdditionalDataContract(
                        codev = activity.referralCode,
                        email = navigation.email
                    )
                    activity.intentLauncher.launch(
                        activity.context?.let {
                            // The destination is resolved from its class name string; the intent
                            // is built only when the activity has a context, otherwise launch
                            // receives null.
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
                        // Items are processed one by one: each session_timeout item shows the
                        // retry dialog, whose button dismisses the DIALOG_FAILED_VERIFY dialog and
                        // finishes the activity, and each other item toasts state.message, so two
                        // non-timeout items give two identical toasts.
                        errList.forEach { errorItem ->
                            if (errorItem.code == "session_timeout") {
                                app.util.CommonHelpers.showDialog(
                                    fragmentManager = activity.supportFragmentManager,
                                    title = activity.resources.getString(R.string.registration_time_out_title),
                                    subtitle = activity.resources.getString(R.string.registration_time_out_desc),
                                    positiveButtonTxt = activity.resources.getString(R.string.btn_retry_process),
                                    onPositiveButtonClick = DismissFailedVerifyProviderAction(activity)
                                )
                            } else {
                                activity.context?.let { c2 -> ToastHelper.showToast(c2, state.message ?: "", 102) }
                            }
                        }
                    }
                }
                // With no response, a null errorType or an empty list, one toast of the state
                // message is shown instead.
                if (!hasErrors) {
                    activity.context?.let { c2 -> ToastHelper.showToast(c2, state.message ?: "", 102) }
                }
                var failMessage = state.message ?: ""
                val errors = (state.data as CreatePasswordResponse?)?.errorType
                if (errors != null) {
                    // Item messages replace the state message whenever the list is non-null:
                    // messages "x" and "y" produce "x|y", and an empty list produces an empty
                    // string.
                    failMessage = errors.map { it.message }.joinToString("|")
                }
                activity.trackAnalyticsEvent("ma_signup_preregister_fail", failMessage)
            }
            else -> {}
        }
    }
}
