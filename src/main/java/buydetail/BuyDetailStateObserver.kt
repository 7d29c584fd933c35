package buydetail

import app.api4.ApiResult
import app.wallet.HistoryTransaction
import id.co.alrozo.feature.fund.pro.ui.history_buy_detail.BuyDetailTrxProFragment

/**
 * Drives the detail screen from each load result; any result type not matched below is handled
 * like a failure.
 */
class BuyDetailStateObserver(val fragment: BuyDetailTrxProFragment) : Function1<ApiResult<HistoryTransaction?>, Unit> {
    override fun invoke(result: ApiResult<HistoryTransaction?>) {
        when (result) {
            is ApiResult.Empty<*> -> fragment.loading(true)
            is ApiResult.Failure -> {
                fragment.loading(true)
                fragment.showLoadFailedDialog()
            }
            is ApiResult.Success<HistoryTransaction?> -> {
                val data = result.data
                // A transaction with null detail counts as a failed load and is never stored or
                // bound.
                if (data != null && data.detail != null) {
                    fragment.loading(false)
                    fragment.transaction = data
                    fragment.bindTransaction()
                    fragment.interactionListener?.showMessage(fragment.screenName2)
                } else {
                    fragment.showLoadFailedDialog()
                }
            }
            else -> {
                fragment.loading(true)
                fragment.showLoadFailedDialog()
            }
        }
    }
}
