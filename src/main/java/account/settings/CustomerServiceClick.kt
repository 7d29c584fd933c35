/*
 * Opens the help page with the string stored under the "layanan_pelanggan" key of the activity's
 * additionalData; a missing map or entry passes null.
 */
package account.settings

import android.view.View
import app.util.CommonHelpers
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity

class CustomerServiceClick(private val activity: SettingAccountActivity) : (View) -> Unit {
    override fun invoke(v: View) = with(activity) {
        CommonHelpers.openHelpPage(
            activity,
            activity.additionalData?.get("layanan_pelanggan") as String?,
            null
        )
    }
}
