/*
 * Handles a manual logout from the settings screen. It shows loading and asks CommonHelpers to
 * force a logout tagged manual_logout. The completion action clears the KYC cache, dismisses
 * loading, resets the shared email and finishes the activity.
 */
package account.settings

import account2.AccountManager
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import kyc2.KycSingleton
import app.listeners.ValueListener
import util.CommonHelpers

internal class ManualLogoutListener(
    private val activity: SettingAccountActivity
) : ValueListener {
    /**
     * The delivered value is ignored, so any call starts the logout.
     */
    override fun onValue(value: Any?) {
        activity.showLoading(true)
        CommonHelpers.forceLogoutV3(
            activity.context,
            true,
            true,
            "manual_logout",
            ManualLogoutAction(activity)
        )
    }

    private class ManualLogoutAction(
        private val activity: SettingAccountActivity
    ) : () -> Unit {
        override fun invoke() {
            KycSingleton.clearCache(activity.applicationContext)
            activity.dismissLoading()
            // Sets the email held by AccountManager to null, so active observers of that live data
            // receive null.
            AccountManager.emailLiveData.value = null
            activity.finish()
        }
    }
}
