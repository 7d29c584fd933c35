/*
 * Invoking it runs the fragment's deposit feature handler, exactly as the deposit action does.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

internal class DepositFeatureShortcut(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.actionFeatureDeposit()
    }
}
