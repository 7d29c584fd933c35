/*
 * Reacts to the confirmation-state stream. Empty shows loading. Success builds an Intent for
 * DepositConfirmationActivity from the activity's current depositPending and the response. Failure
 * toasts its message, and any other ApiResult toasts a generic failure string. depositPending is
 * read when the result is delivered, not when the request was sent, so it must still be the
 * deposit whose id was sent.
 */
package deposit.pendingdetail.ui

import android.content.Intent
import app.api4.ApiResult
import app.dca.model.ChannelStatusUtil
import app.dca.model.DepositConfirmationResponse
import app.util.runIfAlive
import id.co.alrozo.R
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import toast.ToastHelper

class PendingStateObserver(
    private val activity: DepositPendingDetailActivity,
) : (ApiResult<DepositConfirmationResponse>) -> Unit {

    override fun invoke(apiResult: ApiResult<DepositConfirmationResponse>) {
        when (apiResult) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success -> {
                activity.dismissLoading()
                val deposit = activity.depositPending
                val id = deposit?.id
                // If the deposit or its id is null, the intent is null.
                val intent = if (deposit != null && id != null) {
                    // Last info entry whose status maps to 2
                    val info = deposit.listInfo?.lastOrNull { ChannelStatusUtil.fromValue(it.status) == 2 }
                    // This is null when the response carries no data.
                    val confirmDetail = apiResult.data?.confirmDetail
                    Intent(activity, DepositConfirmationActivity::class.java).apply {
                        putExtra("deposit_id", id)
                        putExtra("deposit_logo", deposit.image)
                        putExtra("deposit_method_name", deposit.title)
                        putExtra("deposit_expired", deposit.expiredDate)
                        putExtra("deposit_info", info)
                        putExtra("confirm_detail", confirmDetail)
                    }
                } else {
                    null
                }
                activity.resultLauncher.launch(intent)
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.runIfAlive {
                    // A null failure message shows no toast, but loading is still dismissed.
                    apiResult.message?.let { ToastHelper.showToast(activity, it, 102) }
                }
            }

            else -> {
                activity.dismissLoading()
                activity.runIfAlive {
                    ToastHelper.showToast(activity, activity.getString(R.string.failed_to_load_page), 104)
                }
            }
        }
    }
}
