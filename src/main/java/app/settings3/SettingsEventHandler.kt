/*
 * Observer for the language-change request on the app settings screen. Empty shows loading and
 * Failure dismisses loading with a short Toast. Success refreshes the help link, applies the
 * chosen language without a transition animation, posts a LanguageChangedEvent on the default
 * EventBus and records in preferences that the configuration changed.
 */
package app.settings3

import android.widget.Toast
import app.api4.ApiResult
import app.eventbus.LanguageChangedEvent
import app.feature.GeneralUseCase
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Lambda
import database2.PrefsHelper

class SettingsEventHandler(val activity: SettingsAppActivity) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val result = state as ApiResult<*>
        if (result is ApiResult.Empty) {
            activity.showLoading(true)
        } else if (result is ApiResult.Success<*>) {
            GeneralUseCase.syncFunction(activity, GeneralUseCase.ApiFunction.GET_HELP_LINK, true)
            // The match is case-sensitive: only an exact general_bahasa string selects it, and any
            // other pendingLanguage, including null, falls back to general_inggris.
            val targetLang = if (activity.pendingLanguage.equals(activity.getString(R.string.general_bahasa), ignoreCase = false)) {
                activity.getString(R.string.general_bahasa)
            } else {
                activity.getString(R.string.general_inggris)
            }
            SettingsAppActivity.applyLanguageChange(activity, targetLang)
            activity.overridePendingTransition(0, 0)
            EventBus.getDefault().post(LanguageChangedEvent())

            // The flag is saved as the string "true" and is skipped entirely when context is null.
            activity.context?.let {
                PrefsHelper.SharedPrefsCache().saveString(it, "SHARED_PREF_KEY_IS_CONFIG_CHANGED", "true", "additional_data", null)
            }
        } else if (result is ApiResult.Failure) {
            activity.dismissLoading()
            Toast.makeText(activity, result.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
