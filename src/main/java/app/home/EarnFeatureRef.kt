/*
 * Lets the earn action be passed anywhere a () -> Unit callback is expected.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

/** Function reference to HomeFragment.actionFeatureEarn */
class EarnFeatureRef(private val f: HomeFragment) : () -> Unit {
    override fun invoke() = f.actionFeatureEarn()
}
