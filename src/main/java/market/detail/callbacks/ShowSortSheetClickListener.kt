/*
 * Click handler that opens the market search dialog through its Launcher on the activity's
 * supportFragmentManager.
 */
package market.detail.callbacks

import android.view.View
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity
import marketsearch.MarketSearchDialog

class ShowSortSheetClickListener(private val activity: MarketDetailActivity) : Function1<View, Unit> {
    override fun invoke(v: View) {
        MarketSearchDialog.Launcher.show(activity.supportFragmentManager)
    }
}
