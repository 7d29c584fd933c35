/*
 * Renders the states of the trade detail load. Loading shows a spinner, and a successful response
 * with status 1 and an order binds that order to the screen. Every other outcome hides the
 * spinner, and most of them toast a message.
 */
package app.tradedetail

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryTradeDetailResponse
import app.ui.bindings2.HistoryDetailTradeBinding
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity
import id.co.alrozo.usstock_history.R
import toast.ToastHelper

class OrderStateObserver(val activity: HistoryDetailTradeActivity) : Function1<ApiResult<ResponseUnifiedModel<HistoryTradeDetailResponse>>?, Unit> {

    override operator fun invoke(state: ApiResult<ResponseUnifiedModel<HistoryTradeDetailResponse>>?) {
        // Type checks fail for null, so a null state falls through to the final else and only
        // hides loading.
        if (state is ApiResult.Empty) {
            activity.showLoading(true)
        } else if (state is ApiResult.Success) {
            activity.dismissLoading()
            val data: ResponseUnifiedModel<HistoryTradeDetailResponse>? = state.data

            if (data != null) {
                // Any status other than 1 counts as an error: the response message, or an empty
                // string, is toasted and nothing is bound.
                if (data.status != 1) {
                    ToastHelper.showToast(activity, data.message ?: "", 104, duration = 106)
                } else {
                    val response: HistoryTradeDetailResponse? = data.returnBody
                    // A null returnBody ends silently, with loading already hidden.
                    if (response != null) {
                        val transaction = response.order
                        if (transaction != null) {
                            activity.bindTradeItem(transaction)
                        } else {
                            // A body without an order shows the empty-transaction title instead of
                            // binding.
                            ToastHelper.showToast(
                                activity,
                                activity.resources.getString(R.string.history_transaction_empty_title),
                                104,
                                duration = 106,
                            )
                        }
                    }
                }
            }
        } else if (state is ApiResult.Failure) {
            val binding = activity.binding as HistoryDetailTradeBinding
            binding.actionButton.isEnabled
            activity.dismissLoading()
            // A failure hides loading and toasts the message, which is empty if null.
            ToastHelper.showToast(activity, state.message ?: "", 102)
        } else {
            activity.dismissLoading()
        }
    }
}
