/*
 * Picks the onboarding showcase once the login state is known. Logged-in users with the flag on
 * get the alarm showcase after a 500 ms pause. Logged-out users get the category showcase straight
 * away. Logged-in users with the flag off get nothing.
 */
package app.market.lite

import android.view.View
import id.co.alrozo.R
import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment
import kotlinx.coroutines.delay

internal class ShowcaseAlarmCoroutine(
    private val isLoggedIn: Boolean,
    private val isBradaRoEnabled: Boolean,
    private val fragment: MarketLiteFragment
) {
    suspend fun execute() {
        if (isLoggedIn && isBradaRoEnabled) {
            // delay suspends rather than blocks, so execute can only be called from a coroutine.
            delay(500)
            showShowcase()
        }

        if (!isLoggedIn) {
            // Category Showcase
            val marketList = fragment.marketListFragment.value
            marketList?.showCategoryShowcase()
        }
    }

    private fun showShowcase() {
        val showcase = fragment.marketHelper
        val activeContext = fragment.hostContext

        val viewAnchors = arrayOf<View>(fragment.binding.ivAlarmNotifLite)
        
        val titles = arrayOf(activeContext.resources.getString(R.string.showcase_price_alarm_title))
        val descriptions = arrayOf(activeContext.resources.getString(R.string.showcase_price_alarm_desc))
        
        showcase.showIfNotSkipped(
            activeContext,
            "SHOWCASE_ALARM_TAB_MARKET",
            viewAnchors,
            titles,
            descriptions
        )

        val marketList = fragment.marketListFragment.value
        // The category showcase runs now only if the alarm one is recorded as shown and the
        // category one is not; a null list counts as false.
        val shouldShow = if (marketList != null) {
            val isAlarmShown = marketList.isShowcaseShown("SHOWCASE_ALARM_TAB_MARKET")
            val isCategoryShown = marketList.isShowcaseShown("showcase_market_category")
            isAlarmShown && !isCategoryShown
        } else {
            false
        }

        if (shouldShow) {
            fragment.marketListFragment.value?.showCategoryShowcase()
        } else {
            // Otherwise RefreshMarketAction, which shows the category showcase, becomes the
            // helper's onFinish.
            showcase.onFinish = RefreshMarketAction(fragment = fragment)
        }
    }
}
