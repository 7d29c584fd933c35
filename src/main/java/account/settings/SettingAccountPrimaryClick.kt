/*
 * On tap, loads section 3 through GeneralUseCase and leaves dismissing loading and routing to
 * SettingAccountCallback.
 */
package account.settings

import android.view.View
import app.feature.GeneralUseCase
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity

class SettingAccountPrimaryClick(private val activity: SettingAccountActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        GeneralUseCase.loadSection(3, activity, SettingAccountCallback(activity))
    }
}
