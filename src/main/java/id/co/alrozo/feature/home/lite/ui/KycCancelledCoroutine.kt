/*
 * Clears the pending KYC data held by CoroutineLauncher, then shows the fragment's biometric
 * registration.
 */
package id.co.alrozo.feature.home.lite.ui

import shared.CoroutineLauncher

class KycCancelledCoroutine(private val fragment: HomeFragment) {

    fun invokeSuspend() {
        CoroutineLauncher.pendingKycData = null
        fragment.showBiometricRegister()
    }
}
