/*
 * A no-argument callback that forwards straight to the fragment's referral feature action.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

internal class ReferralFeatureAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.actionFeatureReferral()
    }
}
