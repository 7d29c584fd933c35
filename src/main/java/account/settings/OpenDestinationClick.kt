/*
 * Navigates to the destination class given by AppEntryContract(1) and passes the contract as JSON;
 * the view is unused, and nothing happens while the activity has no context.
 */
package account.settings

import android.view.View
import app.navigation.AppEntryContract
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import app.navigation2.NavigationHelper

class OpenDestinationClick(private val activity: SettingAccountActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val contract = AppEntryContract(1)
        activity.context?.let { context ->
            NavigationHelper.navigateWithModel(
                context,
                contract.getDestinationClass(true),
                contract.toJSON(),
                null
            )
        }
    }
}
