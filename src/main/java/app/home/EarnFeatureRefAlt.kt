/*
 * A second () -> Unit wrapper that runs HomeFragment.actionFeatureEarn on every invocation.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class EarnFeatureRefAlt(private val f: HomeFragment) : () -> Unit {
    override fun invoke() = f.actionFeatureEarn()
}
