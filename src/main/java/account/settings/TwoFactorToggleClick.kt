/*
 * Shows the loading state, then runs GeneralUseCase.ensureVersion; TwoFactorDisableCallback
 * dismisses that loading whether the check succeeds or fails.
 */
package account.settings

import android.view.View
import app.feature.GeneralUseCase
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity

class TwoFactorToggleClick(private val activity: SecuritySettingActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showLoading(true)

        GeneralUseCase.ensureVersion(activity, TwoFactorDisableCallback(activity))
    }
}
