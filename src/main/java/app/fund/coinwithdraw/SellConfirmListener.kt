/*
 * Ignores its value and reloads the fragment's detail as type "sell", passing empty strings when
 * unitKey or referenceId is null.
 */
package app.fund.coinwithdraw

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment

class SellConfirmListener(
	private val fragment: CoinWithdrawDetailTrxProFragment
) : ValueListener {

	override fun onValue(value: Any?) {
		fragment.viewModel.fetchDetail(
			userCredentialKey = fragment.unitKey.orEmpty(),
			trxId = fragment.referenceId.orEmpty(),
			type = "sell"
		)
	}
}
