/*
 * Sets the KYC status text to the bg_custom_toast colour resource, resolved through the activity's
 * context each time it runs.
 */
package account.settings

import androidx.core.content.ContextCompat
import databinding.ActivitySettingAccountBinding as AccountSettingsRefreshBinding
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity

internal class ToastTextColorAction(
    private val binding: AccountSettingsRefreshBinding,
    private val activity: SettingAccountActivity
) : () -> Unit {
    override fun invoke() {
        binding.tvStatusKyc.setTextColor(
            ContextCompat.getColor(activity, R.color.bg_custom_toast)
        )
    }
}
