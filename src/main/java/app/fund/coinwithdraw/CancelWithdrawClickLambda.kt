/*
 * Click handler that sends a confirm-withdraw request for the fragment's loaded transaction
 * through the view model's repository, and ConfirmWithdrawCallback takes the result.
 */
package app.fund.coinwithdraw

import android.view.View
import app.api4.ApiResult
import app.fund.withdrawdetail.ConfirmWithdrawCallback
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment

class CancelWithdrawClickLambda(
	private val fragment: CoinWithdrawDetailTrxProFragment
) : (View) -> Unit {

	override fun invoke(view: View) {
		val viewModel = fragment.viewModel
		// With no transaction loaded, both ids become empty strings and the request is still sent.
		val transactionId = fragment.transaction?.id ?: ""
		val coinId = fragment.transaction?.coinId ?: ""
		// Publish the loading state before the request starts
		viewModel.confirmState.j(ApiResult.Empty())
		viewModel.repository.confirmWithdraw(transactionId, coinId, ConfirmWithdrawCallback(viewModel))
	}
}
