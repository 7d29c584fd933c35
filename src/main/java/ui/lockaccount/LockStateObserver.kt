/*
 * Maps each lock result onto the screen. Empty shows loading; Success dismisses loading, forces a
 * logout whose button action opens the success dialog, and logs a success event; Failure dismisses
 * loading, toasts the message and logs it as the failure reason.
 */
package ui.lockaccount

import app.api4.ApiResult
import id.co.alrozo.feature.account.ui.lock_account.LockAccountActivity
import toast.ToastHelper
import util.forceLogoutV3

class LockStateObserver(private val activity: LockAccountActivity) : (ApiResult<Void>) -> Unit {
    override fun invoke(result: ApiResult<Void>) {
        when {
            result is ApiResult.Empty -> activity.showLoading(true)
            result is ApiResult.Success -> {
                activity.dismissLoading()
                // Without a context the logout is skipped, but the success event is still logged.
                activity.context?.let {
                    it.forceLogoutV3(false, false, from = "lock_account", onButtonAction = ShowSuccessDialog(it, activity))
                }
                LockAccountActivity.trackLockEvent("ma_emergency_lock_account_success", "")
            }

            result is ApiResult.Failure -> {
                activity.dismissLoading()
                // A null message only dismisses loading, with no toast and no failure event.
                result.message?.run {
                    activity.context?.let { ToastHelper.showToast(it, this, 102) }
                    LockAccountActivity.trackLockEvent("ma_emergency_lock_account_failed", this)
                }
            }
        }
    }
}
