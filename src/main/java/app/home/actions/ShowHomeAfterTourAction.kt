/*
 * Passed as a no-argument callback to showVerification when the home showcase chain finishes.
 */
package app.home.actions

import id.co.alrozo.feature.home.lite.ui.HomeFragment

/**
 * Runs showBiometricRegister.
 */
class ShowHomeAfterTourAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.showBiometricRegister()
    }
}
