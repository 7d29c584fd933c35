/*
 * Menu callback that asks the home fragment to open quick buy.
 */
package app.home.actions

import id.co.alrozo.feature.home.lite.ui.HomeFragment

class QuickBuyMenuAction(private val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.openQuickBuy()
    }
}
