/*
 * Observer for the switch toggle request on the app settings screen. Success inverts
 * activity.hasPendingChange and redraws scEmailBradaRo from it, so the stored state changes only
 * once the request succeeds. Failure redraws the switch from the unchanged field, so it matches
 * the last accepted state.
 */
package app.settings3

import app.api4.ApiResult
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import kotlin.jvm.internal.Lambda
import toast.ToastHelper.showToastStyled
import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding

class SettingsToggleHandler(val activity: SettingsAppActivity) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val result = state as ApiResult<*>
        if (result is ApiResult.Empty) {
            activity.showLoading(true)
        } else if (result is ApiResult.Success<*>) {
            activity.dismissLoading()
            activity.hasPendingChange = !activity.hasPendingChange
            (activity.binding as AccountPreferencesBinding).scEmailBradaRo.setSwitchChecked(activity.hasPendingChange)

            // The Success payload is read as an optional String and shown as a toast only when
            // non-null; a payload of any other type throws ClassCastException here.
            val message = result.data as String?
            message?.let {
                showToastStyled(activity, it, 101)
            }
        } else if (result is ApiResult.Failure) {
            (activity.binding as AccountPreferencesBinding).scEmailBradaRo.setSwitchChecked(activity.hasPendingChange)
            activity.dismissLoading()
            showToastStyled(activity, result.message ?: "", 102)
        } else {
            activity.dismissLoading()
        }
    }
}
