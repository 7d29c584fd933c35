/*
 * Starts the delete-account screen by its class name through verificationLauncher, so its result
 * returns to that launcher's callback; when the activity has no context, the tap does nothing.
 */
package account.settings

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity

class DeleteAccountClick(private val activity: SecuritySettingActivity) : (View) -> Unit {
    override fun invoke(it: View) = with(activity) {
        if (context != null) {
            val intent = Intent()
            intent.setClassName(
                packageName,
                "id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity"
            )
            verificationLauncher.launch(intent, null)
        }
    }
}
