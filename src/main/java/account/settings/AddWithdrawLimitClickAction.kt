/*
 * Click handler that opens the withdrawal limit upgrade dialog on the settings activity. It passes
 * a tier code taken from the activity's additional data.
 */
package account.settings

import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import util.CommonHelpers

internal class AddWithdrawLimitClickAction(
    private val activity: SettingAccountActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        val fragmentManager = activity.supportFragmentManager
        // Null when additionalData is null or has no add_wd_limit entry. A non-String value under
        // that key throws ClassCastException.
        val tierCode = activity.additionalData?.get("add_wd_limit") as String?
        CommonHelpers.showLimitWithdrawUpgradeDialog(activity, fragmentManager, tierCode)
    }
}
