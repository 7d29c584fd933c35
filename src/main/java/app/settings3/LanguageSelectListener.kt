/*
 * Handles a pick from the language list: remembers it on the activity, then either sends a
 * language code to the account API when sign-in is required, or applies it locally and refetches
 * config.
 */
package app.settings3

import app.api4.ApiResult
import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import app.signin.SignInRepository

class LanguageSelectListener(val activity: SettingsAppActivity): ResponseCallback{
    override fun onResponse(response: GeneralModel2) {
        // remember the selected language
        activity.pendingLanguage = response.name

        val signInRequired = SignInRepository.isSignInRequired()

        if (signInRequired) {
            // Matching ignores case; for example "BAHASA" or "in" gives "id", while "Deutsch" or a
            // null name gives "en".
            val s = response.name ?: ""
            var code = "en"
            if (s.equals("English", true) || s.equals("en", true)) {
                code = "en"
            } else if (s.equals("Indonesia", true) || s.equals("id", true) || s.equals("in", true) || s.equals(
                    "Bahasa", true)) {
                code = "id"
            } else {
                code = "en"
            }

            with(activity.settingsViewModel) {
                // Empty is posted first so observers see a pending state before the result arrives
                // through LanguageResultCallback.
                mutableLanguage.postValue(ApiResult.Empty())
                accountController.requestCode(LanguageResultCallback(this), code)
            }
        } else {

            SettingsAppActivity.applyLanguageChange(activity, response.name ?: "")

            with(activity.settingsViewModel) {
                mutableTheme.postValue(ApiResult.Empty())
                accountController.fetchConfig(HelpLinkCallback(activity, this))
            }
        }
    }

}
