/*
 * Colours the KYC status text yellow, resolving the colour resource through the activity each time
 * it runs.
 */
package account.settings

import androidx.core.content.ContextCompat
import databinding.ActivitySettingAccountBinding as AccountSettingsRefreshBinding
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity

internal class YellowTextColorAction(
    private val binding: AccountSettingsRefreshBinding,
    private val activity: SettingAccountActivity
) : () -> Unit {
    override fun invoke() {
        binding.tvStatusKyc.setTextColor(ContextCompat.getColor(activity, R.color.yellow))
    }
}
