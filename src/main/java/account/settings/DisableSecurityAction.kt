/*
 * Runs after a forced logout from the security screen. It clears the KYC cache and sets the app
 * flag to true. When the activity has a context, it also shows the session timeout dialog with a
 * result dispatcher built for that context.
 */
package account.settings

import app.dialog3.AppHelper
import app.dialog3.DialogHelper
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import kyc2.KycSingleton
import app.account.register.ResultCallbackDispatcher

internal class DisableSecurityAction(
    private val activity: SecuritySettingActivity
) : () -> Unit {
    override fun invoke() {
        KycSingleton.clearCache(activity.applicationContext)
        AppHelper.setAppFlag(activity, true)
        // With a null context the cache and flag are still updated, but no dialog appears.
        val context = activity.context
        if (context != null) {
            DialogHelper(context).showSessionTimeoutDialog(
                ResultCallbackDispatcher(context, 4),
                true,
                null
            )
        }
    }
}
