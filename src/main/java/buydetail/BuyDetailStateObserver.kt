/*
 * Turns each result of the transaction detail load into screen state on the fragment. Empty keeps
 * the loading indicator on. Failure, and any other result type, keeps it on and also shows the
 * load-failed dialog. Success binds the transaction only when both it and its detail are present.
 */
package buydetail

import app.api4.ApiResult
import app.wallet.HistoryTransaction
import id.co.alrozo.feature.fund.pro.ui.history_buy_detail.BuyDetailTrxProFragment

class BuyDetailStateObserver(val fragment: BuyDetailTrxProFragment) : Function1<ApiResult<HistoryTransaction?>, Unit> {
    override fun invoke(result: ApiResult<HistoryTransaction?>) {
        when (result) {
            is ApiResult.Empty<*> -> fragment.setLoading(true)
            is ApiResult.Failure -> {
                fragment.setLoading(true)
                BuyDetailTrxProFragment.showLoadFailedDialog(fragment)
            }
            is ApiResult.Success<HistoryTransaction?> -> {
                val data = result.data
                // A success whose data or detail is null goes to the failure dialog, and the
                // loading state is not changed here.
                if (data != null && data.detail != null) {
                    fragment.setLoading(false)
                    // The transaction is stored on the fragment so that later actions, such as
                    // CopyTransactionIdAction, can read its id.
                    fragment.transaction = data
                    BuyDetailTrxProFragment.bindTransaction(fragment)
                    fragment.interactionListener?.showMessage(fragment.getScreenName2())
                } else {
                    BuyDetailTrxProFragment.showLoadFailedDialog(fragment)
                }
            }
            else -> {
                fragment.setLoading(true)
                BuyDetailTrxProFragment.showLoadFailedDialog(fragment)
            }
        }
    }
}
