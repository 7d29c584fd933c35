/*
 * Opens the activity named by the class string in a new task each time it is invoked, sending the
 * view model's latestTrade under "id".
 */
package trade.listeners

import android.content.Intent
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.trade.pro.ui.TradeFragment

/**
 * Launches the price alarm list activity with the current pair ID.
 */
class BradaRoListLauncher(private val fragment: TradeFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        // A null latestTrade reaches the extra as the text "null", because the string template
        // formats it.
        NavigationHelper.openActivityByName(
            context,
            "id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity",
            Intent.FLAG_ACTIVITY_NEW_TASK,
            mapOf("id" to "${fragment.tradeViewModel.latestTrade}"),
        )
    }
}
