package app.marketdetail.observers

import app.account.StockAssets
import app.api4.ApiResult
import toast.ToastHelper
import app.waitinglist.WaitingListStatus
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

class StateEventHandler(private val activity: MarketDetailStockActivity) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // A null result, Empty, Loading and FailureData match no handled branch, so they do nothing.
        val result = p1 as ApiResult<*>?
        // The stock's holding in the portfolio, which the detail renderer shows; a failure (the
        // stock not held) leaves none. The account's status, a success of its own, comes here too.
        if (result is ApiResult.Failure || (result as? ApiResult.Success<*>)?.data is StockAssets) {
            val held = (result as? ApiResult.Success<*>)?.data as StockAssets?
            activity.stockDescription = held?.qty
            activity.averagePrice = held?.currentPrice
            activity.websiteUrl = held?.unrealizedPl
            activity.currency = held?.unrealizedPlPc
        }

        when (result) {
            is ApiResult.Empty -> {
            }

            is ApiResult.Success<*> -> {
                // Each success builds a fresh KycStateListener, and that listener updates this
                // activity's KYC box.
                WaitingListStatus.dispatchStatus(KycStateListener(activity))
            }

            is ApiResult.Failure -> {
                val context = activity.context
                if (context != null) {
                    // With no context, the failure is dropped without a toast. A null message
                    // shows an empty toast.
                    ToastHelper.showToast(context, result.message ?: "", 102)
                }
            }

            else -> {}
        }
    }
}
