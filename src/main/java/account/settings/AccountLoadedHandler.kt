/*
 * Switches the settings screen between its loading state and the KYC status, depending on whether
 * the received account carries a profile.
 */
package account.settings

import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import id.co.alrozo.service.service_profile.data.dto.AccountResponse

internal class AccountLoadedHandler(
    private val activity: SettingAccountActivity
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Nullable cast: a null value goes to the loading branch, while a value of any other type
        // throws.
        val response = it as AccountResponse?
        if (response?.profile == null) {
            activity.showLoadingState()
        } else {
            activity.bindKycStatus()
        }
    }
}
