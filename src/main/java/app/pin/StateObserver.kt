/*
 * Drives the forgot-PIN screen from each ApiResult of the PIN change request. Empty shows loading.
 * Failure clears loading, then either forces logout on an invalid credential or toasts the
 * message. Success stops the phone resend timer, resets the retry count, logs the event and shows
 * the success dialog. Any other state only clears loading.
 */
package app.pin

import app.api4.ApiResult
import app.text.FragmentViewModels
import app.util.AppConstants
import app.util.CommonHelpers
import app.util.ResendTimers
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity
import kotlinx.coroutines.launch
import toast.ToastHelper

/**
 * Observer for state changes.
 */
class StateObserver(private val activity: ForgotPINActivity) : (ApiResult<*>) -> Unit {
    override fun invoke(state: ApiResult<*>) {
        when (state) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                val msg = state.message
                // Only the exact message KEY_INVALID_CREDENTIAL ends the session; every other
                // message, including null, takes the else branch.
                when (msg) {
                    "KEY_INVALID_CREDENTIAL" -> {
                        CommonHelpers.forceLogoutV3(
                            activity.context,
                            false,
                            false,
                            "force_logout",
                            ForceLogoutAction(activity)
                        )
                    }

                    else -> {
                        // In email mode a failure only clears loading, with no toast.
                        if (!activity.isEmailVia) {
                            activity.context?.let { context ->
                                ToastHelper.showMessageToast(
                                    context,
                                    msg ?: "",
                                    102
                                )
                            }
                        }
                    }
                }
            }

            is ApiResult.Success -> {
                // The timer is cancelled and its onFinish is then called directly, so the finish
                // handling runs at once instead of waiting for the countdown.
                ResendTimers.phoneTimer.value.cancel()
                ResendTimers.phoneTimer.value.onFinish()
                activity.dismissLoading()
                FragmentViewModels.retryCount = 0
                activity.trackPinEvent("ma_user_forgot_pin")

                // The success dialog is shown from a coroutine in the activity's scope.
                AppConstants.scopeOf(activity).launch {
                    ShowSuccessDialogCoroutine(activity)()
                }
            }

            else -> {
                activity.dismissLoading()
            }
        }
    }
}
