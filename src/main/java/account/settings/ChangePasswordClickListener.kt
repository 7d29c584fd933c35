/*
 * Click handler on the security screen that asks GeneralUseCase to load section 3. Loading,
 * success and network-error results go back through a ChangePasswordCallback bound to the same
 * activity.
 */
package account.settings

import android.view.View
import app.feature.GeneralUseCase
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity

class ChangePasswordClickListener(private val activity: SecuritySettingActivity):(View) ->Unit {
    override fun invoke(it: View) {

        val accessMap = GeneralUseCase.accessByFunction

        val activity =activity
        GeneralUseCase.loadSection(
            3,
            activity,
            ChangePasswordCallback(activity)
        )
    }
}
