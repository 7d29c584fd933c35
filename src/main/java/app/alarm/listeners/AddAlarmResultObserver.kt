/*
 * Turns each add-alarm ApiResult into screen changes. Empty shows loading. Success hides loading,
 * sets the PRICE_ALARM_ADD_NEW_DATA result and closes the screen. Failure hides loading and shows
 * the message through showPriceError. Any other result is ignored.
 */
package app.alarm.listeners

import app.api4.ApiResult
import config.Constants
import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity

class AddAlarmResultObserver(
    private val activity: AddBradaRoActivity
) : (ApiResult<Unit>) -> Unit {

    override fun invoke(result: ApiResult<Unit>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success -> {
                activity.dismissLoading()
                activity.setResult(Constants.PRICE_ALARM_ADD_NEW_DATA)
                activity.finish()
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.showPriceError(result.message, true)
            }
            else -> {
                // no-op
            }
        }
    }
}
