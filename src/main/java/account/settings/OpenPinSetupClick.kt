/*
 * Click handler that opens the PIN screen by class name through NavigationHelper, passing
 * called_from=settings and a flags value of 0.
 */
package account.settings

import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import app.navigation2.NavigationHelper

class OpenPinSetupClick(
    private val activity: SecuritySettingActivity
):(View) ->Unit{
    override fun invoke(it: View) {
        // When the activity's context is null, the click does nothing.
        activity.context?.let { context ->
            NavigationHelper.startActivityWithFlags(
                context,
                "id.co.alrozo.feature.auth.ui.pin.PinActivity",
                0,
                hashMapOf("called_from" to "settings")
            )
        }
    }
}
