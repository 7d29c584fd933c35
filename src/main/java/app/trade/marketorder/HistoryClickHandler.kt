package app.trade.marketorder

import android.view.View
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import app.navigation.HistoryMainStockContract
import app.navigation2.NavigationHelper

/**
 * Click handler that opens the stock order history for the selected symbol.
 *
 * @property fragment The MarketOrderFragment instance
 */
class HistoryClickHandler(private val fragment: MarketOrderFragment) : (View) -> Unit {

    /**
     * Invoked when the view is clicked.
     *
     * @param v The clicked View
     */
    override fun invoke(v: View) {
        // The target activity is named by a string, so renaming it is not caught at compile time.
        // selectedOrderId holds the selected stock symbol and is sent as the filter.
        NavigationHelper.navigateWithModel(
            fragment.hostContext, "id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity", HistoryMainStockContract(
                fragment.orderViewModel.selectedOrderId, "1"
            ).toJSON(), null
        )
    }

}
