/*
 * Click handler that opens InternalSettingActivity with an explicit intent built from the settings
 * activity's context.
 */
package account.settings

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import id.co.alrozo.feature.account.ui.setting_account.internal.InternalSettingActivity

class OpenInternalSettingClick(private val activity: SettingAccountActivity):(View) ->Unit{
    override fun invoke(it: View) {
        var context = activity
        // Unlike the other open handlers here, this call has no try/catch, so a failed start
        // propagates to the caller.
        context.startActivity(
            Intent(context.context, InternalSettingActivity::class.java)
        )
    }
}
