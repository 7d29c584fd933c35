/*
 * Handles the order-book value on the confirmation screen once. It stores the value as the pending
 * order and schedules a DismissRunnable on the main handler after maxAttempts seconds.
 * isTimerStarted makes every later call return at once.
 */
package app.vallevex

import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment
import trade2.OrderBookModel

class ConfirmationQuoteTimerHandler(
    private val confirmationFragment: ConfirmationValleVexFragment,
) : Function1<OrderBookModel?, Unit> {
    override fun invoke(orderBookModel: OrderBookModel?) {

        if (confirmationFragment.isTimerStarted) return
        confirmationFragment.isTimerStarted = true

        confirmationFragment.viewModel.pendingOrder= orderBookModel
        // Any earlier runnable is removed first, so only the new one stays queued. The delay is in
        // milliseconds, so maxAttempts 30 posts it 30000 ms later.
        confirmationFragment.dismissRunnable?.let { confirmationFragment.mainHandler.removeCallbacks(it) }
        val runnable = DismissRunnable(confirmationFragment)
        confirmationFragment.dismissRunnable = runnable
        confirmationFragment.mainHandler.postDelayed(
            runnable,
            confirmationFragment.maxAttempts * 1000L
        )
    }
}
