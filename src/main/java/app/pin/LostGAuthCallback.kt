/*
 * Handles the result of loading the lost G-Auth section. Each result first clears the activity's
 * loading state; success then opens the lost G-Auth screen, and failure shows a network error
 * toast.
 */
package app.pin

import android.content.Context
import android.content.Intent
import android.widget.Toast
import dashboard.DashboardActionListener
import id.co.alrozo.R
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity
import toast.ToastHelper

/**
 * Callback for lost G-Auth flow.
 */
class LostGAuthCallback(
    private val activity: ForgotPINActivity,
    private val context: Context
) : DashboardActionListener {

    override fun onSuccess() {
        activity.dismissLoading()
        // The screen is started by class name inside this app's package, and if starting it
        // throws, a page-not-found toast is shown instead.
        try {
            val customIntent = Intent()
            customIntent.setClassName(
                context.packageName,
                "id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth.LostGAuthActivity"
            )
            context.startActivity(customIntent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError() {
        activity.dismissLoading()
        ToastHelper.showToast(
            context,
            activity.getString(R.string.generic_error_network),
            102,
            false,
            105
        )
    }

    override fun hideProgress() {
        activity.showLoading(false)
    }
}
