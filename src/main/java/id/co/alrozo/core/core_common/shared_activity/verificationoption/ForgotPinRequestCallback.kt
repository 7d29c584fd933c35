/*
 * Drives a VerificationActivity through a forgot-PIN request: loading shows its loader; error
 * hides it and toasts the generic network message; success hides it and opens the forgot-PIN
 * screen.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption

import android.content.Context
import android.content.Intent
import id.co.alrozo.R
import dashboard.DashboardActionListener as RequestCallback
import toast.ToastHelper

class ForgotPinRequestCallback(private val activity: VerificationActivity) : RequestCallback {
  override fun onError() {
    activity.hideLoading()
    val context: Context = activity
    val message = context.getString(R.string.generic_error_network)
    ToastHelper.showToast(context, message, 102, false, 105)
  }

  override fun onLoading() {
    activity.showLoading(false)
  }

  override fun onSuccess() {
    activity.hideLoading()
    val context: Context = activity
    val intent = Intent()
    intent.setClassName(context.packageName, "id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity")
    // Starts a new task and clears the old one, so going back does not return to verification.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    activity.startActivity(intent)
  }
}
