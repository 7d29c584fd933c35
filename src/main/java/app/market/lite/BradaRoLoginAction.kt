/*
 * Reads the price_alarm flag and hands it, with the login value, to ShowcaseAlarmCoroutine through
 * the scope from ViewFinder.lifecycleScopeOf, which decides which showcase appears.
 */
package app.market.lite

import app.feature.FeatureStatusCache
import app.util.ViewFinder
import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment
import kotlin.jvm.internal.Lambda

/**
 * Price Alarm processing - login handler
 */
internal class BradaRoLoginAction(
    private val fragment: MarketLiteFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isLoggedIn: Boolean) {
        // The flag is read once here, so the coroutine uses its value from the time of the call.
        val isBradaRoEnabled = FeatureStatusCache.getFlag(null, "price_alarm")
        
        ViewFinder.lifecycleScopeOf(fragment).f {
            ShowcaseAlarmCoroutine(isLoggedIn, isBradaRoEnabled, fragment).execute()
        }
    }
}
