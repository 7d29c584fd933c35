/*
 * Handles a click on the market detail screen. When the activity has a pending load, it opens the
 * BradaRo list screen keyed by the view model's timeframe; otherwise it shows the BradaRo failsafe
 * dialog on the activity's fragment manager.
 */
package app.market2

import android.view.View
import app.navigation2.NavigationHelper
import app.util.CommonHelpers
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity

class BradaRoClickHandler(
    private val activity: MarketDetailActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        when {
            activity.hasPendingLoad -> {
                NavigationHelper.startActivity(
                    activity,
                    "id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity",
                    hashMapOf("id" to activity.viewModel.timeframe)
                )
            }
            else -> {
                CommonHelpers.showBradaRoFailsafeDialog(
                    activity,
                    activity.supportFragmentManager
                )
            }
        }
    }
}
