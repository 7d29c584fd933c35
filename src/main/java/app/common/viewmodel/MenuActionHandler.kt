/*
 * Reacts to a picked menu item by comparing it with three configured options. One opens the help
 * page, one forces a manual logout that then finishes the activity, and one builds a base64
 * installation-info string with the masked account email and copies it to the clipboard.
 */
package app.common.viewmodel

import app.api4.GeneralModel2
import app.util.CommonHelpers
import app.util.runIfAlive
import app.listeners.ResponseCallback
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import user.profile.ProfileResponse
import account2.AccountManager

class MenuActionHandler(
    private val helpCenterOption: GeneralModel2,
    private val activity: VerificationBaseActivity,
    private val logoutOption: GeneralModel2,
    private val closeOption: GeneralModel2
) : ResponseCallback {
    override fun onResponse(value: GeneralModel2) {
        // Branches compare by equality in order, so the first matching option wins and an unknown
        // item does nothing.
        when (value) {
            helpCenterOption -> {
                activity.context?.let { ctx ->
                    CommonHelpers.openHelpPage(ctx, activity.verificationTypeMap?.get("hubungi_kami"), null)
                }
            }
            logoutOption -> {
                CommonHelpers.forceLogoutV3(activity.context, true, true, "manual_logout", CloseActivityAction(activity))
            }
            closeOption -> {
                activity.onCopyInstallationIdSelected()
                val profile = AccountManager.accountLiveData.value as ProfileResponse?
                val email = profile?.profile?.email?.let { format.AssertFormatter.maskEmail(it) }
                val base64Info = CommonHelpers.buildInstallationInfoBase64(activity, email)
                activity.runIfAlive(CopyInstallationIdAction(activity, base64Info))
            }
        }
    }
}
