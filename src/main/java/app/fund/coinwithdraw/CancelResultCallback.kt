/*
 * Runs when the dialog action fires and reports a finished cancellation according to which
 * fragment fills R.id.fragment_container. If it is the asset-detail or history-list fragment, that
 * fragment stays on screen, the user gets a success toast and the fragment is refreshed. For any
 * other fragment, the activity sets RESULT_OK with a flag extra so its caller can react, and then
 * it finishes.
 */
package app.fund.coinwithdraw

import android.app.Activity
import android.content.Intent
import app.listener2.DialogActionCallback
import androidx.appcompat.app.AppCompatActivity
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.feature.fund.pro.ui.activity.FundMainDetailActivity
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx.HistoryTrxProFragment
import id.co.alrozo.fund_pro.R
import toast.ToastHelper

class CancelResultCallback(
	private val fragment: CoinWithdrawDetailTrxProFragment
) : DialogActionCallback {

	override fun onDialogAction(activity: AppCompatActivity) {
		// This cast throws if the container is empty or holds a fragment that is not a
		// BaseWalletFragment, so one must be showing when the action fires.
		when (val currentFragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as BaseWalletFragment<*>) {
			is CoinAssetDetailProFragment -> {
				ToastHelper.showToast(
					fragment.hostContext,
					fragment.hostContext.resources.getString(id.co.alrozo.fund_pro.R.string.coin_wd_label_cancel_trx_success),
					101
				)
				currentFragment.refresh(true)
			}
			is HistoryTrxProFragment -> {
				ToastHelper.showToast(
					fragment.hostContext,
					fragment.hostContext.resources.getString(id.co.alrozo.fund_pro.R.string.coin_wd_label_cancel_trx_success),
					101
				)
				currentFragment.refresh(true)
			}
			else -> {
				val resultIntent = Intent()
				resultIntent.putExtra("flag", 601)
				(activity as FundMainDetailActivity).setResult(
					Activity.RESULT_OK,
					resultIntent
				)
				activity.finish()
			}
		}
	}
}
