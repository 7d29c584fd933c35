/*
 * Has the same effect as YellowTextColorAction: it sets the KYC status text to the yellow resource
 * colour through the activity's context.
 */
package account.settings

import androidx.core.content.ContextCompat
import databinding.ActivitySettingAccountBinding as AccountSettingsRefreshBinding
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity

internal class YellowTextColorActionAlt(
    private val binding: AccountSettingsRefreshBinding,
    private val activity: SettingAccountActivity
) : () -> Unit {
    override fun invoke() {
        binding.tvStatusKyc.setTextColor(ContextCompat.getColor(activity, R.color.yellow))
    }
}
