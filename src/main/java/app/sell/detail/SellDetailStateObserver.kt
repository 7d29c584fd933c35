/*
 * Maps each ApiResult of the detail request onto the sell-detail fragment: loading while the
 * result is empty, bound content on a success that carries an id, and a failure dialog otherwise.
 */
package app.sell.detail

import app.api4.ApiResult
import app.wallet.HistoryTransaction
import id.co.alrozo.feature.fund.pro.ui.history_sell_detail.SellDetailTrxProFragment

internal class SellDetailStateObserver(private val fragment: SellDetailTrxProFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Empty -> {
                fragment.setLoadingState(true)
            }
            is ApiResult.Success -> {
                // Throws ClassCastException if the success payload is not a HistoryTransaction,
                // while null data falls to the failure branch.
                val detail = result.data as HistoryTransaction?
                if (detail?.id != null) {
                    fragment.setLoadingState(false)
                    // Stored before binding so the copy-id action reads this record.
                    fragment.transaction = detail
                    fragment.bindTransactionDetail(detail)
                    fragment.interactionListener?.showMessage(fragment.getScreenName2())
                } else {
                    // The loading state is left as it was here.
                    fragment.showLoadFailedDialog()
                }
            }
            is ApiResult.Failure -> {
                fragment.setLoadingState(true)
                fragment.showLoadFailedDialog()
            }
            else -> {
                fragment.setLoadingState(true)
                fragment.showLoadFailedDialog()
            }
        }
    }
}
