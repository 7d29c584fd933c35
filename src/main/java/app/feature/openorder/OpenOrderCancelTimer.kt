/*
 * Waits five seconds, ignoring the one-second ticks. It then hides the detail screen's loading
 * state, shows the cancel message toast, asks the use case to cancel the order and posts a
 * Message2 with null.
 */
package app.feature.openorder

import android.os.CountDownTimer
import eventbus.EventBus
import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity
import id.co.alrozo.history.R
import messages.Message2
import toast.ToastHelper

class OpenOrderCancelTimer(private val activity: OpenOrderDetailActivity) :
    CountDownTimer(5000, 1000) {

    override fun onFinish() {
        activity.dismissLoading()
        ToastHelper.showToast(
            activity,
            activity.getString(R.string.cancel_message),
            101
        )
        // Skipped when orderId is null, but the toast and event still happen.
        activity.orderId?.let {
            activity.viewModel.useCase.cancelOrder(it)
        }
        EventBus.getDefault().post(Message2(null))
    }

    override fun onTick(millisUntilFinished: Long) {
        // Nothing to do on each tick
    }
}
