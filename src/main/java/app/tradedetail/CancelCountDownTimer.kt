/*
 * Waits five seconds after a cancel succeeds, then confirms the cancel with a toast and reloads
 * the trade detail together with the waiting-list verdict and status.
 */
package app.tradedetail

import android.os.CountDownTimer
import app.waitinglist.WaitingListStatus
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity
import id.co.alrozo.usstock_history.R
import toast.ToastHelper

class CancelCountDownTimer(
    private val activity: HistoryDetailTradeActivity
) : CountDownTimer(
    5000L,
    1000L
) {

    /**
     * Ticks arrive every second but need no action; only the end of the countdown matters.
     */
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        ToastHelper.showToast(
            activity,
            activity.getString(R.string.history_detail_order_is_successfully_canceled),
            101,
        )
        val viewModel = activity.detailViewModel.value as TradeDetailViewModel

        // A null tradeId reloads with an empty transaction id.
        val tId = activity.tradeId
        viewModel.loadTradeDetail(transactionId = tId ?: "")
        WaitingListStatus.loadVerdict(activity)
        WaitingListStatus.loadStatus(activity)
    }
}
