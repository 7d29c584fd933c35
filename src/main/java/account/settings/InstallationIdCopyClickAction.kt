/*
 * Click handler that builds a Base64 installation info string from the activity and the masked
 * account email. It then passes the string to CopyInstallationIdAction through runIfAlive.
 */
package account.settings

import android.view.View
import format.AssertFormatter
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import util.CommonHelpers
import util.runIfAlive

internal class InstallationIdCopyClickAction(
    private val activity: SettingAccountActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        val account = activity.viewModel.getCurrentAccount()
        // Null when there is no account, profile or email, in which case the builder receives null
        // instead of a masked address.
        val email = account?.profile?.email?.let { AssertFormatter.maskEmail(it) }
        val installationId = CommonHelpers.buildInstallationInfoBase64(
            activity, email
        )
        runIfAlive(activity, CopyInstallationIdAction(activity, installationId))
    }
}
