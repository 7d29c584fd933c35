package app.market2

import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity

/**
 * Stores on the activity whether the price alarm is enabled.
 */
class BradaRoStateHandler(
    private val activity: MarketDetailActivity
) : (Boolean) -> Unit {

    /**
     * Only records the flag in hasPendingLoad. No view changes here.
     */
    override fun invoke(isBradaRoEnable: Boolean) {
        activity.hasPendingLoad = isBradaRoEnable
    }
}
