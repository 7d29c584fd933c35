/*
 * Reacts to the transaction-detail load state. Empty turns loading on. A Success with data stores
 * the result as the fragment's transaction, binds it to the views and reports the screen name. Any
 * other outcome shows the load-error dialog.
 */
package fund.pro.withdrawclicks

import app.api4.ApiResult
import app.wallet.HistoryTransaction
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment

class DetailStateObserver(private val fragment: IdrWithdrawDetailTrxProFragment) : (Any) -> Unit {
    override fun invoke(state: Any) {
        // A state that is not an ApiResult makes this cast throw.
        state as ApiResult<*>
        when (state) {
            is ApiResult.Empty<*> -> fragment.setLoading(true)
            is ApiResult.Success<*> -> {
                if (state.data != null) {
                    fragment.setLoading(false)
                    // The cast throws if the data is not a HistoryTransaction.
                    fragment.transaction = state.data as HistoryTransaction
                    fragment.bindTransaction()
                    fragment.interactionListener?.showMessage(fragment.getScreenName2())
                } else {
                    // Success with null data leaves the loading flag as it was, unlike the Failure
                    // and fallback branches.
                    IdrWithdrawDetailTrxProFragment.showLoadErrorDialog(fragment)
                }
            }
            is ApiResult.Failure<*> -> {
                fragment.setLoading(true)
                IdrWithdrawDetailTrxProFragment.showLoadErrorDialog(fragment)
            }
            else -> {
                fragment.setLoading(true)
                IdrWithdrawDetailTrxProFragment.showLoadErrorDialog(fragment)
            }
        }
    }
}
