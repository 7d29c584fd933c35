/*
 * Feature callback that asks the home fragment to open quick buy when invoked.
 */
package app.home.actions

import id.co.alrozo.feature.home.lite.ui.HomeFragment

class QuickBuyFeatureAction(private val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.openQuickBuy()
    }
}
