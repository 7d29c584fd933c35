/*
 * Handles the action-state results. Empty shows progress. Every other state first calls
 * refreshActivity and then acts only while the fragment is attached. Success opens the
 * withdrawal-success screen. Failure toasts the server message, and any other state toasts the
 * generic failed_load text.
 */
package fund.pro.withdrawclicks

import android.content.Intent
import app.api4.ApiResult
import app.map.MapUtils
import app.navigation2.NavigationHelper
import app.util.runIfAttached
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment
import id.co.alrozo.fund_pro.R
import toast.ToastHelper

class StateResultObserver(private val fragment: IdrWithdrawDetailTrxProFragment) : (Any) -> Unit {
    override fun invoke(state: Any) {
        // The generic type is unchecked. Only a value that is not an ApiResult at all makes this
        // cast throw.
        state as ApiResult<Unit>
        when (state) {
            is ApiResult.Empty<*> -> fragment.setProgressVisible(true)
            is ApiResult.Success<*> -> {
                fragment.refreshActivity()
                fragment.runIfAttached {
                    val params = MapUtils.createMap("purpose" to "withdraw_email_success")
                    // The target is named by a string, so the compiler cannot check it. CLEAR_TOP
                    // removes activities stacked above an existing instance of it. NEW_TASK lets a
                    // non-activity context start it.
                    NavigationHelper.startActivityWithFlags(
                        fragment.hostContext,
                        "id.co.alrozo.feature.fund.wd.coin.ui.wd_succeed.CryptoWithdrawalSuccessActivity",
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK,
                        params
                    )
                }
            }

            is ApiResult.Failure<*> -> {
                fragment.refreshActivity()
                fragment.runIfAttached {
                    ToastHelper.showToast(
                        fragment.hostContext,
                        state.message ?: return@runIfAttached,
                        102
                    )
                }
            }

            else -> {
                fragment.refreshActivity()
                fragment.runIfAttached {
                    ToastHelper.showToast(
                        fragment.hostContext,
                        fragment.getString(R.string.failed_load),
                        104
                    )
                }
            }
        }
    }
}
