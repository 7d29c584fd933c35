/*
 * Pay-button countdown started by OnPaymentStatusHandler. Each one-second tick shows the remaining
 * whole seconds in the resend text; for example, 29500 ms left shows 29. On finish, the button
 * returns to the pay text with the deposit title.
 */
package app.deposit.pending

import android.os.CountDownTimer
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import id.co.alrozo.wallet_idr.R

class PaymentCountdownTimer(
    millisInFuture: Long,
    private val fragment: DepositPendingNotificationFragment
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        fragment.binding.btPay.text = fragment.hostContext.resources.getString(
            R.string.button_pay_text,
            fragment.notifViewModel.depositTitle
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        fragment.binding.btPay.text = fragment.hostContext.resources.getString(
            R.string.button_resend_pay,
            seconds.toString()
        )
    }
}
