/*
 * Handles each state published for a withdrawal request. Success refreshes the screen and
 * registers a CancelResultCallback on the interaction listener, Failure shows the server message,
 * and Empty shows progress.
 */
package app.fund.coinwithdraw

import app.api4.ApiResult
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment
import toast.ToastHelper

class CancelRequestStateHandler(
	private val fragment: CoinWithdrawDetailTrxProFragment
) : (Any?) -> Unit {

	override fun invoke(obj: Any?) {
		// The cast throws on null or on any value that is not an ApiResult, so only ApiResult
		// states may reach this handler.
		when (val state = obj as ApiResult<*>) {
			is ApiResult.Success -> {
				fragment.refreshActivity()
				fragment.interactionListener?.setListener(CancelResultCallback(fragment))
			}
			is ApiResult.Failure -> {
				fragment.refreshActivity()
				ToastHelper.showToast(fragment.hostContext, state.message ?: "", 104)
			}
			is ApiResult.Empty -> {
				fragment.setProgressVisible(true)
			}
			else -> {
				fragment.refreshActivity()
				ToastHelper.showToast(fragment.hostContext, fragment.getString(id.co.alrozo.fund_pro.R.string.failed_load), 104)
			}
		}
	}
}
