/*
 * Maps the ApiResult states of an order request onto MarketOrderFragment. Empty shows progress.
 * Success refreshes and starts a removal timer. Failure refreshes and shows the server message as
 * a toast. Null and other states do nothing.
 */
package app.trade.marketorder

import app.api4.ApiResult
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import toast.ToastHelper

class MarketOrderStateObserver(
    private val fragment: MarketOrderFragment
) : (ApiResult<*>?) -> Unit {

    override fun invoke(result: ApiResult<*>?) {
        when (result) {
            is ApiResult.Empty -> fragment.setProgressVisible(true)
            is ApiResult.Success<*> -> {
                fragment.refreshActivity()
                // The timer is stored on the fragment before it starts, so the fragment holds the
                // timer that is running.
                val timer = RemoveOrderTimer(fragment)
                fragment.countDownTimer = timer
                timer.start()
            }
            is ApiResult.Failure -> {
                fragment.refreshActivity()
                ToastHelper.showToast(
                    fragment.getMainContext(),
                    result.message.orEmpty(),
                    102
                )
            }
            else -> {}
        }
    }
}
