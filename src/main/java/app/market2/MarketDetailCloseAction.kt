/*
 * When invoked, shares a screenshot of the activity through the given share bottom sheet.
 */
package app.market2

import app.sheet.ShareBottomSheet
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity

class MarketDetailCloseAction(
    private val sheet: ShareBottomSheet,
    private val activity: MarketDetailActivity
) : () -> Unit {
    override fun invoke() {
        sheet.shareScreenshot(activity)
    }
}
