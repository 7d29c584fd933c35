/*
 * Handles the outcome of a section load started from the security settings screen. Success and
 * network failure both clear the loading indicator first. Success then opens the change-password
 * screen by class name with a called_from=settings extra, and network failure shows an error
 * toast.
 */
package account.settings

import callback.DashboardActionListener
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import app.navigation2.NavigationHelper
import toast.ToastHelper

class ChangePasswordCallback(private val activity: SecuritySettingActivity) : DashboardActionListener {
    override fun onSuccess() {
        activity.dismissLoading()
        NavigationHelper.startActivityWithFlags(
            activity,
            "id.co.alrozo.ui.main.account.security.change_password.ChangePasswordActivity",
            0,
            hashMapOf("called_from" to "settings"))
    }

    override fun onNetworkError() {
        activity.dismissLoading()
        ToastHelper.showCustomToast(
                activity,
                activity.getString(R.string.generic_error_network),
                102,
                false,
                105
                )
    }

    override fun onLoading() {
        activity.showLoading(false)
    }

}
