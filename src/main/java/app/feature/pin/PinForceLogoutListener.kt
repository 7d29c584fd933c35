/*
 * For whatever value arrives, forces a logout from the PIN screen without waiting for sign-out,
 * opens on-boarding, and clears the KYC cache through doAction.
 */
package app.feature.pin

import app.listeners.ValueListener
import app.util.CommonHelpers
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import kyc2.KycSingleton

class PinForceLogoutListener(private val activity: PinActivity) : ValueListener {

    override fun onValue(value: Any?) {
        CommonHelpers.forceLogoutV3(
            activity.context,
            waitForSignOut = false,
            openOnBoarding = true,
            tag = "force_logout",
            doAction = { KycSingleton.clearCache(activity.applicationContext) }
        )
    }
}
