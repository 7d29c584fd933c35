/*
 * Click handler that opens the profile activity by its fully qualified class name inside the app's
 * own package.
 */
package account.settings

import android.content.Intent
import android.view.View
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity

class OpenMyProfileClick(private val activity: SettingAccountActivity):(View) ->Unit{
    override fun invoke(it: View) {
        val context = activity
        try {
            val intent1 = Intent()
            intent1.setClassName(
                context.packageName,
                "id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity"
            )
            context.startActivity(intent1)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }

    }
}
