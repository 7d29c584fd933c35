/*
 * On a click, opens the stock screen through the activity's result launcher, sending the filter's
 * current symbol as JSON in the intent so the outcome returns to the activity.
 */
package app.filter4

import app.navigation.StockHistoryContract
import app.navigation2.NavigationHelper
import id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity

internal class StockNavigationHandler(
    private val activity: FilterTradeActivity
) : Function1<android.view.View, Unit> {
    override fun invoke(view: android.view.View) {
        // The symbol is null when the activity has no filter.
        val contract = StockHistoryContract(activity.filter?.stockSymbol)
        activity.resultLauncher.launch(
            NavigationHelper.createModelIntent(
                activity,
                "id.co.alrozo.usstock.history.ui.history_trade.stock.StockActivity",
                contract.toJSON()
            ),
            null
        )
    }
}
