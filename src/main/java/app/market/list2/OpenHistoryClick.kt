/*
 * Opens the history screen by class name and passes a HistoryMainStockContract serialized to JSON.
 */
package app.market.list2

import android.view.View
import app.navigation.HistoryMainStockContract
import app.navigation2.NavigationHelper
import id.co.alrozo.usstock.market.market_list.MarketListFragment

/**
 * Opens the US stock history screen.
 */
class OpenHistoryClick(private val fragment: MarketListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The activity is named by a string, so renaming that class breaks this navigation without
        // a compile error.
        val destination = "id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity"
        val contract = HistoryMainStockContract("1", "1")
        NavigationHelper.navigateWithModel(fragment.hostContext, destination, contract.toJSON(), null)
    }
}
