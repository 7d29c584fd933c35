/*
 * Has the same shape as StateResultObserver, except that Success navigates nowhere. Instead it
 * registers a CancelResultHandler with the interaction listener, so the follow-up runs when the
 * host's dialog action fires. Empty shows progress. Failure and any other state call
 * refreshActivity and then toast while the fragment is attached.
 */
package fund.pro.withdrawclicks

import app.api4.ApiResult
import app.util.runIfAttached
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment
import id.co.alrozo.fund_pro.R
import toast.ToastHelper

class ViewStateObserver(private val fragment: IdrWithdrawDetailTrxProFragment) : (Any) -> Unit {
    override fun invoke(state: Any) {
        state as ApiResult<Unit>
        when (state) {
            is ApiResult.Empty<*> -> fragment.setProgressVisible(true)
            is ApiResult.Success<*> -> {
                fragment.refreshActivity()
                fragment.runIfAttached {
                    // No handler is registered if the fragment is detached or has no interaction
                    // listener.
                    fragment.interactionListener?.setListener(CancelResultHandler(fragment))
                }
            }

            is ApiResult.Failure<*> -> {
                fragment.refreshActivity()
                fragment.runIfAttached {
                    // Nothing is shown when the failure carries no message.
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
