/*
 * Yes-button listener for the cancel dialog. It ignores the value it receives and sends a
 * cancel-withdraw request for the fragment's transaction, and CancelWithdrawCallback takes the
 * result.
 */
package app.fund.coinwithdraw

import app.api4.ApiResult
import app.fund.withdrawdetail.CancelWithdrawCallback
import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment

class CancelWithdrawListener(
	private val fragment: CoinWithdrawDetailTrxProFragment
) : ValueListener {

	override fun onValue(value: Any?) {
		val viewModel = fragment.viewModel
		// If no transaction is loaded, the ids are empty strings and the request still goes out.
		val transactionId = fragment.transaction?.id ?: ""
		val coinId = fragment.transaction?.coinId ?: ""
		// Publish the loading state before the request starts
		viewModel.cancelState.j(ApiResult.Empty())
		viewModel.repository.cancelWithdraw(transactionId, coinId, CancelWithdrawCallback(viewModel))
	}
}
