/*
 * A no-argument function object that, when invoked, colors the KYC status text yellow from the
 * app's color resource.
 */
package account.settings

import androidx.core.content.ContextCompat
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import databinding.ActivitySettingAccountBinding as SettingAccountBinding

// region YELLOW TEXT
class SettingAccountYellowTint(val binding: SettingAccountBinding, val activity: SettingAccountActivity) : () -> Unit {
    override fun invoke() {
        // ContextCompat resolves the color against the activity's theme.
        binding.tvStatusKyc.setTextColor(ContextCompat.getColor(activity, id.co.alrozo.R.color.yellow))
    }

}
// endregion
