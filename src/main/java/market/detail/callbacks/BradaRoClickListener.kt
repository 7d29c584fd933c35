/*
 * Click handler for the BradaRo entry: while the activity's isReloading flag is true it opens the
 * list screen by class name with the base currency under "id"; otherwise it shows the failsafe
 * dialog on the activity's fragment manager.
 */
package market.detail.callbacks

import android.view.View
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity
import app.navigation2.NavigationHelper
import app.util.CommonHelpers

class BradaRoClickListener(private val activity: MarketDetailActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (activity.isReloading) {
            NavigationHelper.startActivity(
                activity,
                "id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity",
                hashMapOf("id" to activity.viewModel.baseCurrency)
            )
        } else {
            CommonHelpers.showBradaRoFailsafeDialog(
                activity,
                activity.supportFragmentManager
            )
        }
    }
}
