/*
 * Handles the version check started by TwoFactorToggleClick. Success first dismisses the loading
 * state that the click showed. With an active session it then asks the user to confirm turning
 * two-factor off through GAuthDisableListener, and without one it opens the first step activity by
 * class name. Failure dismisses loading and shows a styled network error toast.
 */
package account.settings

import android.content.Intent
import android.widget.Toast
import dashboard.DashboardActionListener
import app.dialog3.AppHelper
import app.dialog3.DialogHelper
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import toast.ToastHelper

class TwoFactorDisableCallback(private val activity: SecuritySettingActivity) : DashboardActionListener {
    override fun onFailure() {
        activity.dismissLoading()

        ToastHelper.showToastStyled(
            activity,
            activity.getString(R.string.generic_error_network),
            102
        )
    }

    /**
     * Loading is cleared in onSuccess and onFailure, so nothing is needed here.
     */
    override fun onComplete() {
        // NO-OP
    }

    override fun onSuccess() {
        activity.dismissLoading()

        if (AppHelper.isSessionActive()) {
            DialogHelper(activity.context).showTwoOptionsDialog(
                activity.getString(R.string.turn_off_ga),
                activity.getString(R.string.turn_off_ga_desc),
                activity.getString(R.string.turn_off),
                activity.getString(R.string.go_back),
                GAuthDisableListener(activity)
            )
        } else {
            activity.context?.let { con ->
                try {
                    val intent = Intent()
                    intent.setClassName(
                        con.packageName,
                        "id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1.GoogleAuthStep1Activity"
                    )
                    con.startActivity(intent)
                } catch (e: Exception) {
                    // startActivity throws ActivityNotFoundException when the named class is not
                    // in the package; the toast then reports the page as not found instead of
                    // crashing.
                    Toast.makeText(con, R.string.page_not_found, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

}
