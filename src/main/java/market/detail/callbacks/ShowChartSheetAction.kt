/*
 * Deferred action that asks the prepared ShareBottomSheet to share a screenshot for the activity;
 * ShareCoinClickListener schedules it.
 */
package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity
import app.sheet.ShareBottomSheet

class ShowChartSheetAction(
    private val sheetHost: ShareBottomSheet,
    private val activity: MarketDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        sheetHost.shareScreenshot(activity)
    }
}
