/*
 * Applies an account result to the settings screen. Success and failure both stop the
 * swipe-refresh spinner; success then shows loading or binds the KYC status, and failure toasts
 * its message. Empty and unknown results leave the screen untouched.
 */
package account.settings

import databinding.ActivitySettingAccountBinding as AccountSettingsRefreshBinding
import app.api4.ApiResult as ResultWrapper
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import toast.ToastHelper

internal class ResultStateHandler(
    private val activity: SettingAccountActivity
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A null or non-ApiResult value makes this cast throw.
        when (val resultValue = result as ResultWrapper<*>) {
            is ResultWrapper.Empty<*> -> {}
            is ResultWrapper.Success<*> -> {
                val binding = activity.binding as AccountSettingsRefreshBinding
                binding.swipeRefreshProfile.isRefreshing = false
                // Unlike AccountLoadedHandler, this checks only whether the data is null, not its
                // profile.
                if (resultValue.data == null) {
                    activity.showLoadingState()
                } else {
                    activity.bindKycStatus()
                }
            }
            is ResultWrapper.Failure -> {
                val binding = activity.binding as AccountSettingsRefreshBinding
                binding.swipeRefreshProfile.isRefreshing = false
                // A failure with a null message stops the spinner without any toast.
                resultValue.message?.let { errorMsg ->
                    ToastHelper.showToast(activity, errorMsg, 104)
                }
            }
            else -> {}
        }
    }
}
