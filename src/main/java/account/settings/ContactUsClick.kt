/*
 * Opens the help page with the string stored under the "hubungi_kami" key of the activity's
 * additionalData; a missing map or entry passes null.
 */
package account.settings

import android.view.View
import app.util.CommonHelpers
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity

class ContactUsClick(private val activity: SettingAccountActivity) : (View) -> Unit {
    override fun invoke(v: View) = with(activity) {
        CommonHelpers.openHelpPage(
            activity,
            activity.additionalData?.get("hubungi_kami") as String?,
            null
        )
    }
}
