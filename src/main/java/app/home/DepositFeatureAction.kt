/*
 * A no-argument callback that forwards straight to the home fragment's deposit feature action.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

internal class DepositFeatureAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.actionFeatureDeposit()
    }
}
