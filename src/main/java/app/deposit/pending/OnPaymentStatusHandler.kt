/*
 * Handles the ViewModelResult<String> of a pay request for a pending deposit. For the
 * xendit_kki_ovo channel, a success starts a PaymentCountdownTimer on the pay button and posts a
 * DelayedAction. It also stores the timer in refreshTimer and the current time in
 * lastPayClickTime, so the next result counts from it. Other channels show the success dialog when
 * data is present. A failure message is toasted only while isPaying is false.
 */
package app.deposit.pending

import dca.detail.DelayedAction
import app.util.runIfAttached
import app.main2.ViewModelResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import java.util.Calendar
import android.os.Handler
import android.os.Looper

class OnPaymentStatusHandler(
    private val fragment: DepositPendingNotificationFragment
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val vmResult = result as ViewModelResult<String>

        if (vmResult.isLoading == true) {
            // The progress indicator stays hidden while loading for the OVO channel.
            fragment.setProgressVisible(fragment.notifViewModel.methodCode != "xendit_kki_ovo")
        } else {
            fragment.refreshActivity()
        }

        if (vmResult.isSuccess == true) {
            val depositMethod = fragment.notifViewModel.methodCode
            if (depositMethod == "xendit_kki_ovo") {
                // OVO: count down until the pay button may be used again
                var interval = fragment.timeoutSeconds
                val now = Calendar.getInstance()
                // A positive timeout from the deposit's OVO info replaces timeoutSeconds; zero or
                // a negative value keeps the default.
                fragment.depositPending?.ovo?.let { info ->
                    if (info.timeout > 0) interval = info.timeout.toInt()
                }
                val lastClick = fragment.lastPayClickTime?.toLong()?.times(1000)
                if (lastClick != null) {
                    // lastPayClickTime holds seconds, hence the times(1000) above. A stored time
                    // later than now becomes the countdown end. Otherwise, and also when no time
                    // is stored, the end is now plus the interval. For example, with an interval
                    // of 30 and a click 10 s ago, the end is 30 s from now, not 20.
                    if (now.timeInMillis < lastClick) {
                        now.timeInMillis = lastClick
                    } else {
                        now.add(Calendar.SECOND, interval)
                    }
                } else {
                    now.add(Calendar.SECOND, interval)
                }
                // This gives the remaining milliseconds, about 30000 in the example above.
                fragment.elapsedTime = now.timeInMillis - Calendar.getInstance().timeInMillis
                fragment.lastPayClickTime = Calendar.getInstance().timeInMillis / 1000
                if (fragment.elapsedTime > 0) {
                    val timer = PaymentCountdownTimer(fragment.elapsedTime, fragment)
                    timer.start()
                    fragment.refreshTimer = timer
                    // The delayed action fires after the longer of the countdown and
                    // timeoutMillis; for example, 30000 against 60000 waits 60000.
                    val refreshDelay = if (fragment.elapsedTime < fragment.timeoutMillis) {
                        fragment.timeoutMillis
                    } else {
                        fragment.elapsedTime
                    }
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedAction(fragment, 1),
                        refreshDelay
                    )
                }
            } else if (vmResult.data != null) {
                fragment.runIfAttached(ShowSuccessDialogLambda(fragment))
            }
        } else {
            vmResult.errorMessage?.let { error ->
                if (!fragment.isPaying) {
                    fragment.isPaying = false
                    fragment.runIfAttached(ShowMessageLambda(fragment, error))
                }
            }
        }
    }
}
