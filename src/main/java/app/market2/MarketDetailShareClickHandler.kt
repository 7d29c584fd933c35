/*
 * Handles a share click. It builds a ShareBottomSheet whose content is the activity's root layout
 * and schedules the screenshot share through runIfAlive. It then reports the
 * "ma_market_shared_coin" menu action.
 */
package app.market2

import android.view.View
import app.sheet.ShareBottomSheet
import app.util.runIfAlive
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity

class MarketDetailShareClickHandler(
    private val activity: MarketDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val binding = activity.binding as app.buttons.ActivityMarketDetailBinding

        val contentView = binding.clRoot
        val shareSheet = ShareBottomSheet(
            activity.supportFragmentManager
        ).also {
            it.contentView = contentView
        }
        activity.runIfAlive(MarketDetailCloseAction(shareSheet, activity))

        activity.handleMenuAction("ma_market_shared_coin")
    }
}
