/*
 * On each login-state emission, reads the price_alarm feature flag and launches
 * BradaRoShowcaseCoroutine in the fragment's lifecycle scope, where it waits until the fragment is
 * started.
 */
package pelrolor

import app.feature.FeatureStatusCache
import app.util.ViewFinder
import id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment

class BradaRoStateObserver(private val pelroLorFragment: PelroLorFragment) : Function1<Boolean, Unit> {
    override fun invoke(isLoggedIn: Boolean) {
        val bradaRoEnabled = FeatureStatusCache.getFlag(
            null,
            "price_alarm"
        )
        ViewFinder.lifecycleScopeOf(pelroLorFragment).launchWhenStarted {
            BradaRoShowcaseCoroutine(isLoggedIn, bradaRoEnabled, pelroLorFragment).run()
        }
    }
}
