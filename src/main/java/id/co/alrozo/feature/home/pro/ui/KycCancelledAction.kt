/*
 * Clears the pending KYC data, then has the fragment refresh its KYC status.
 */
package id.co.alrozo.feature.home.pro.ui

import shared.CoroutineLauncher

suspend fun kycCancelledAction(fragment: HomeFragment) {
    CoroutineLauncher.pendingKycData = null
    fragment.refreshKycStatus()
}
