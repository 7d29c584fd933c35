package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

/**
 * FeatureQuickBuyAction is a lambda function that triggers the quick buy action in the HomeFragment.
 *
 * The `HomeFragment` is passed as a parameter to this lambda, allowing it to interact with the fragment's methods.
 */
 internal class FeatureQuickBuyAction(
    private val fragment: HomeFragment
) : () -> Unit {

    /**
     * Only forwards to the fragment; this action keeps no state of its own.
     */
    override fun invoke() {
        fragment.actionFeatureQuickBuy()
    }
}
