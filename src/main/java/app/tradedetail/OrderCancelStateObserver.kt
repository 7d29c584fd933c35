/*
 * Reacts to the states of the cancel request on the trade detail screen. A pending request shows
 * loading and locks the action button, and success starts the five-second CancelCountDownTimer. A
 * failure hides loading, unlocks the button and shows the server message.
 */
package app.tradedetail

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryTradeDetailResponse
import app.ui.bindings2.HistoryDetailTradeBinding
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity
import toast.ToastHelper

class OrderCancelStateObserver(val activity: HistoryDetailTradeActivity) : Function1<ApiResult<ResponseUnifiedModel<HistoryTradeDetailResponse>>?, Unit> {

    override operator fun invoke(data: ApiResult<ResponseUnifiedModel<HistoryTradeDetailResponse>>?) {
        // A null state is ignored and leaves the screen unchanged.
        if (data != null) {
            if (data is ApiResult.Empty) {
                activity.showLoading(true)
                val binding = activity.binding as HistoryDetailTradeBinding
                binding.actionButton.isEnabled = false
            } else if (data is ApiResult.Success) {
                // Success leaves loading shown and the button disabled; the timer's onFinish then
                // reports the cancel and reloads the detail.
                activity.countDownTimer = CancelCountDownTimer(activity)
                activity.countDownTimer?.start()
            } else if (data is ApiResult.Failure) {
                activity.dismissLoading()
                val binding = activity.binding as HistoryDetailTradeBinding
                binding.actionButton.isEnabled = true
                // A null message shows an empty toast text.
                ToastHelper.showToast(activity, data.message ?: "", 102)
            }
        }
    }
}
