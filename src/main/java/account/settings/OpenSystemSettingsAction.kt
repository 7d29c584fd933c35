/*
 * Dialog button action that ignores its value and opens the device's main Settings screen through
 * Settings.ACTION_SETTINGS, outside the app.
 */
package account.settings

import android.content.Intent
import android.provider.Settings
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import app.listeners.ValueListener

class OpenSystemSettingsAction(private val activity: SecuritySettingActivity) : ValueListener {
    override fun onValue(value: Any?) {
        val intent = Intent(Settings.ACTION_SETTINGS)
        activity.startActivity(intent)
    }
}
