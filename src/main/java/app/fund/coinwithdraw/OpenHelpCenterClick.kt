/*
 * Click handler that ignores the clicked view and calls startChat with the fragment's host
 * context.
 */
package app.fund.coinwithdraw

import android.view.View
import app.chat.startChat
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment

class OpenHelpCenterClick(
	private val fragment: CoinWithdrawDetailTrxProFragment
) : (View) -> Unit {

	override fun invoke(view: View) {
		startChat(fragment.hostContext)
	}
}
