/*
 * Maps each ApiResult emitted for the deposit detail onto the fragment's UI. Empty shows loading.
 * A Success carrying a HistoryTransaction with an id is bound and reports the screen name.
 * Anything else shows the load error.
 */
package depositdetail

import app.api4.ApiResult
import id.co.alrozo.feature.fund.pro.ui.history_idr.deposit.IdrDepositDetailTrxProFragment
import app.wallet.HistoryTransaction

internal class DepositDetailStateObserver(
    private val fragment: IdrDepositDetailTrxProFragment
): (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when(result) {
            is ApiResult.Empty<*> -> {
                fragment.setLoading(true)
            }
            is ApiResult.Success<*> -> {
                // A null payload or a transaction without an id counts as missing. The cast throws
                // if data is some other type.
                val isDepositHistoryDataExists = result.data != null && (result.data as HistoryTransaction).id != null

                if (isDepositHistoryDataExists) {
                    fragment.apply {
                        setLoading(false)
                        transaction = result.data as HistoryTransaction
                        bindTransaction()
                        interactionListener?.showMessage(getScreenName2())
                    }
                } else {
                    // Unlike the other branches, this one shows the error without changing the
                    // loading state.
                    fragment.showLoadError()
                }
            }
            is ApiResult.Failure<*> -> {
                // Failure and unknown results both set loading to true while also showing the
                // error.
                fragment.setLoading(true)
                fragment.showLoadError()
            }
            else -> {
                fragment.setLoading(true)
                fragment.showLoadError()
            }
        }
    }
}
