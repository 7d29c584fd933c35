/*
 * Applies each detail-fetch state to the fragment. A success whose transaction has a non-null id
 * hides loading, stores and binds the transaction, and sends the screen name to the interaction
 * listener.
 */
package app.fund.coinwithdraw

import app.api4.ApiResult
import app.wallet.HistoryTransaction
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment

class WithdrawDetailStateHandler(
	private val fragment: CoinWithdrawDetailTrxProFragment
) : (Any?) -> Unit {

	override fun invoke(obj: Any?) {
		when (val state = obj as ApiResult<*>) {
			is ApiResult.Success -> {
				if ((state.data as HistoryTransaction?)?.id != null) {
					fragment.setLoadingVisible(false)
					fragment.transaction = state.data as HistoryTransaction
					fragment.bindTransactionDetail()

					fragment.interactionListener?.showMessage(fragment.getScreenName2())
				} else {
					fragment.showLoadFailedDialog()
				}
			}
			is ApiResult.Failure -> {
				fragment.setLoadingVisible(true)
				fragment.showLoadFailedDialog()
			}
			is ApiResult.Empty -> fragment.setLoadingVisible(true)
			else -> {
				fragment.setLoadingVisible(true)
				fragment.showLoadFailedDialog()
			}
		}
	}
}
