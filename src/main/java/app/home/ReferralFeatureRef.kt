/*
 * Wraps HomeFragment.actionFeatureReferral as a () -> Unit callback that calls it on each
 * invocation.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

class ReferralFeatureRef(private val f: HomeFragment) : () -> Unit {
    override fun invoke() = f.actionFeatureReferral()
}
