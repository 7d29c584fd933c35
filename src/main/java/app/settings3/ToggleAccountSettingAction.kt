package app.settings3

import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import app.api4.ApiResult
import kotlin.jvm.internal.Lambda

/**
 * Sends the inverse of [SettingsAppActivity.hasPendingChange] to the account API and posts
 * [ApiResult.Empty] before the request starts.
 */
internal class ToggleAccountSettingAction(private val activity: SettingsAppActivity) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        activity.run {  settingsViewModel.run {
            // Sends the inverse of the activity's current value; p1 from the switch is not used.
            val newValue = !hasPendingChange
            // Posts Empty before the request is sent.
            mutableBradaRo.value = ApiResult.Empty()
            val bradaRoCallback = VoidSettingCallback(this)
            accountController.setNotification(newValue, bradaRoCallback)
        }
        }
    }
}
