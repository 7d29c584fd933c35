/*
 * A no-argument callback that forwards straight to the fragment's quick buy feature action.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

internal class QuickBuyFeatureAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.actionFeatureQuickBuy()
    }
}
