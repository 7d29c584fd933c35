/*
 * Handles each cancel-withdraw state. Success refreshes the screen, opens the withdrawal success
 * activity by class name with new-task and clear-top flags, and then triggers back navigation.
 * Failure shows the server message, Empty shows progress, and any other state shows a generic
 * load-failed toast.
 */
package app.fund.coinwithdraw

import android.content.Intent
import app.api4.ApiResult
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.fund.pro.ui.activity.FundMainDetailActivity
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment
import toast.ToastHelper

class CancelWithdrawResultHandler(
	private val fragment: CoinWithdrawDetailTrxProFragment
) : (Any?) -> Unit {

	override fun invoke(obj: Any?) {
		when (val state = obj as ApiResult<*>) {
			is ApiResult.Success -> {
				fragment.refreshActivity()
				NavigationHelper.startActivityWithFlags(
					context = fragment.hostContext,
					fullClassName = "id.co.alrozo.feature.fund.wd.coin.ui.wd_succeed.CryptoWithdrawalSuccessActivity",
					flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP),
					navigationMap = mapOf("purpose" to "withdraw_email_success")
				)
				(fragment.activity as FundMainDetailActivity).onBackPressedDispatcher.onBackPressed()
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
