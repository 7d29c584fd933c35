package market.detail.callbacks

import activityutils.runIfNotDestroyed
import android.view.View
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity
import app.sheet.ShareBottomSheet

class ShareCoinClickListener(private val activity: MarketDetailActivity) : Function1<View, Unit> {
    override fun invoke(v: View) {
        // The whole screen (the pro detail's root layout) is what the sheet captures.
        val gContainer = activity.binding.root
        activity.viewModel.favoriteLive.value = true

        // The sheet uses the screen's root as its content view.
        val sheetHost = ShareBottomSheet(activity.supportFragmentManager).apply { contentView = gContainer }

        // The sheet opens only through runIfNotDestroyed, but the analytics event below is sent
        // either way.
        activity.runIfNotDestroyed(ShowChartSheetAction(sheetHost, activity))
        MarketDetailActivity.handleAnalyticsEvent(activity, "ma_market_shared_coin")
    }
}
