/*
 * Runs when a dialog action fires after a cancellation succeeds; ViewStateObserver registers it on
 * success. It checks which fragment fills fragment_container. For an asset detail or history
 * fragment, it shows the cancel-success toast and refreshes that fragment in place. Any other
 * fragment makes it return RESULT_OK with flag 601 and finish the activity.
 */
package fund.pro.withdrawclicks

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.listener2.DialogActionCallback
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.feature.fund.pro.ui.activity.FundMainDetailActivity
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx.HistoryTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment
import id.co.alrozo.fund_pro.R
import toast.ToastHelper

class CancelResultHandler(private val fragment: IdrWithdrawDetailTrxProFragment) :
    DialogActionCallback {
    override fun onDialogAction(activity: AppCompatActivity) {
        val fm = activity.supportFragmentManager
        // The cast throws if the container is empty or holds a fragment that is not a
        // BaseWalletFragment.
        val visibleFragment =
            fm.findFragmentById(R.id.fragment_container) as BaseWalletFragment<*>
        when (visibleFragment) {
            is IdrAssetDetailProFragment -> {
                ToastHelper.showToast(
                    fragment.hostContext,
                    fragment.hostContext.resources.getString(R.string.coin_wd_label_cancel_trx_success),
                    101
                )
                visibleFragment.reloadData()
            }

            is HistoryTrxProFragment -> {
                ToastHelper.showToast(
                    fragment.hostContext,
                    fragment.hostContext.resources.getString(R.string.coin_wd_label_cancel_trx_success),
                    101
                )
                visibleFragment.refresh(true)
            }

            else -> {
                // The caller gets back only the "flag" extra. The cast below throws if the host is
                // not a FundMainDetailActivity.
                val intent = Intent()
                intent.putExtra("flag", 601)
                with(activity as FundMainDetailActivity) {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
