package app.trade.marketorder

import android.os.CountDownTimer
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import toast.ToastHelper

/**
 * Waits 5 seconds with empty one-second ticks. It then refilters the order book, shows a success
 * toast and reloads the account status (buying power), in that order.
 */
class RemoveOrderTimer(
    private val fragment: MarketOrderFragment
) : CountDownTimer(5_000L,1_000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {

        fragment.applyOrderBookFilter()

        ToastHelper.showToast(
            fragment.hostContext,
            fragment.getString(R.string.order_is_successfully_removed),
            101
        )

        fragment.dismissOrderNotifications()
    }
}
