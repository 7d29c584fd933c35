/*
 * Click handler that starts the security setting activity by its class name within this app's
 * package. If the launch throws, it shows a short page-not-found toast instead.
 */
package account.settings

import android.content.Intent
import android.view.View
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity

internal class OpenSecuritySettingClickAction(
    private val activity: SettingAccountActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        try {
            val intent = Intent()
            // The class is named as a string, so a wrong name is caught only at runtime, when
            // startActivity throws ActivityNotFoundException into the catch below.
            intent.setClassName(
                activity.packageName,
                "id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity"
            )
            activity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(activity, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
