package app.feature.openorder

import app.api4.ApiResult
import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity
import id.co.alrozo.history.R
import toast.ToastHelper

/**
 * Result handler for the cancel-order request.
 *
 * On [ApiResult.Success] — starts the activity's count-down timer.
 * On [ApiResult.Failure] — shows a failure toast.
 * On [ApiResult.Empty]   — shows the loading spinner.
 */
        /**
         * Handles the cancel-order API response.  On success it creates and starts
         * the cancel count-down timer.
         */
class CancelOrderResultHandler(private val activity: OpenOrderDetailActivity) : (ApiResult<*>?) -> Unit {
    /**
     * A null result reaches the else branch and only dismisses loading.
     */
    override fun invoke(result: ApiResult<*>?) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success<*> -> {
                // Start the cancel count-down timer
                val timer = OpenOrderCancelTimer(activity)
                // The timer is stored on the activity before it starts, so the activity can reach
                // the running timer. Success leaves the spinner as it is.
                activity.countDownTimer = timer
                timer.start()
            }
            is ApiResult.Failure -> {
                // Failure always shows the fixed failed_cancel_message and ignores any message
                // carried by the result.
                activity.dismissLoading()
                ToastHelper.showToast(
                    activity,
                    activity.resources.getString(R.string.failed_cancel_message),
                    102
                )
            }
            else -> {
                activity.dismissLoading()
            }
        }
    }
}
