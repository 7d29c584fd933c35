/*
 * Observer for the subscription load on the app settings screen. It also seeds
 * activity.hasPendingChange, the same field SettingsToggleHandler flips after a successful toggle.
 */
package app.settings3

import app.api4.ApiResult
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import kotlin.jvm.internal.Lambda
import registration.SubscriptionResponse
import toast.ToastHelper.showToast as showToastStyled
import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding

/**
 * Loads the subscription state into scEmailBradaRo: the row is shown only on Success and hidden otherwise.
 */
class SettingsLoadHandler(val activity: SettingsAppActivity) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val result = state as ApiResult<*>
        when (result) {
            is ApiResult.Empty -> activity.showLoading(true)

            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                // The cast requires the activity's binding to be an ActivitySettingsAppBinding;
                // any other binding throws ClassCastException.
                val binding = activity.binding as AccountPreferencesBinding
                binding.scEmailBradaRo.setVisibility(android.view.View.VISIBLE)

                (result.data as SubscriptionResponse?)?.let { subscription ->
                    activity.hasPendingChange = subscription.bradaRo ?: false
                    // hasPendingChange was just set from bradaRo, with null read as false; when
                    // the response data itself is null, neither the field nor the switch changes.
                    binding.scEmailBradaRo.setSwitchChecked(activity.hasPendingChange)
                }
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                val binding = activity.binding as AccountPreferencesBinding
                binding.scEmailBradaRo.setVisibility(android.view.View.GONE)
                // Re-applies the last known state instead of clearing it, so the switch keeps
                // whatever hasPendingChange held before the failure.
                binding.scEmailBradaRo.setSwitchChecked(activity.hasPendingChange)
                // A null failure message becomes empty toast text.
                showToastStyled(activity, result.message ?: "", 102, SHOW_TOAST_CUSTOM_TIME = 106)
            }

            else -> {
                activity.dismissLoading()
                val binding = activity.binding as AccountPreferencesBinding
                binding.scEmailBradaRo.setVisibility(android.view.View.GONE)
            }
        }
    }
}
