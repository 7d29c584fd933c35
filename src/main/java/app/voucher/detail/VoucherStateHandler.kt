/*
 * Maps each transaction ApiResult onto the voucher detail fragment. Empty calls
 * setLoadingState(true). A Success whose transaction has an id calls setLoadingState(false),
 * stores and binds the transaction and reports the screen name. Every other case calls
 * setLoadingState(true) and shows the load-failed dialog.
 */
package app.voucher.detail

import app.api4.ApiResult
import app.wallet.HistoryTransaction
import id.co.alrozo.feature.fund.pro.ui.history_idr.voucher.VoucherDetailProFragment

class VoucherStateHandler(
    private val fragment: VoucherDetailProFragment
) : (ApiResult<HistoryTransaction>) -> Unit {

    override fun invoke(result: ApiResult<HistoryTransaction>) {
        when (result) {
            is ApiResult.Failure -> {
                fragment.setLoadingState(true)
                VoucherDetailProFragment.showLoadFailedDialog(fragment)
            }

            is ApiResult.Empty -> {
                fragment.setLoadingState(true)
            }

            is ApiResult.Success -> {
                val transaction = result.data
                // A Success with null data or a null id is handled exactly like a Failure.
                if (transaction != null && transaction.id != null) {
                    fragment.setLoadingState(false)
                    fragment.transaction = result.data
                    fragment.bindTransaction()

                    // When interactionListener is null, no screen name is sent.
                    val inter = fragment.interactionListener
                    inter?.showMessage(fragment.getScreenName2())
                } else {
                    fragment.setLoadingState(true)
                    VoucherDetailProFragment.showLoadFailedDialog(fragment)
                }
            }

            else -> {
                fragment.setLoadingState(true)
                VoucherDetailProFragment.showLoadFailedDialog(fragment)
            }
        }
    }
}
