/*
 * Runs the market screen's showcase sequence after a 500 ms pause. Logged-in users with the price
 * alarm feature see the alarm-tab showcase, followed by the market list's category showcase.
 * Logged-out users see only the category showcase, and logged-in users without the feature see
 * none.
 */
package pelrolor

import android.view.View
import id.co.alrozo.R
import id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment
import id.co.alrozo.feature.marketv3.pro.ui.market.MarketListFragment
import kotlinx.coroutines.delay

class BradaRoShowcaseCoroutine(
    private val isLoggedIn: Boolean,
    private val bradaRoEnabled: Boolean,
    private val pelroLorFragment: PelroLorFragment
) {
    suspend fun run() {
        if (isLoggedIn) {
            if (bradaRoEnabled) {
                delay(500L)
                showAlarmShowcase()
            }
        } else {
            delay(500L)
            (pelroLorFragment.marketListFragment as? MarketListFragment)?.showCategoryShowcase()
        }
    }

    private fun showAlarmShowcase() {
        val hostContext = pelroLorFragment.getHostContext()
        val alarmTabView = (pelroLorFragment.binding as app.gallery.ThreeImageBinding).imageOne

        val settings = pelroLorFragment.settingsFactory
        // This call is keyed by SHOWCASE_ALARM_TAB_MARKET, the same key checked below, and anchors
        // one title and one description to imageOne.
        settings.showIfNotSkipped(
            hostContext,
            "SHOWCASE_ALARM_TAB_MARKET",
            arrayOf<View>(alarmTabView),
            arrayOf(pelroLorFragment.getHostContext().resources.getString(R.string.showcase_price_alarm_title)),
            arrayOf(pelroLorFragment.getHostContext().resources.getString(R.string.showcase_price_alarm_desc))
        )

        // This is true only when the alarm showcase is already recorded as shown and the category
        // one is not. It is false when the market list fragment is absent or is not a
        // MarketListFragment.
        val shouldShowCategoryShowcase = (pelroLorFragment.marketListFragment as? MarketListFragment)?.let {
            it.isShowcaseShown("SHOWCASE_ALARM_TAB_MARKET") &&
                    !it.isShowcaseShown("showcase_market_category")
        } ?: false

        // If the alarm showcase is still pending, the category showcase is instead chained to the
        // settings' onFinish callback.
        if (shouldShowCategoryShowcase) {
            (pelroLorFragment.marketListFragment as? MarketListFragment)?.showCategoryShowcase()
        } else {
            // Show the category showcase once the alarm showcase has finished
            pelroLorFragment.settingsFactory.onFinish = {
                (pelroLorFragment.marketListFragment as? MarketListFragment)?.showCategoryShowcase()
            }
        }
    }
}
