package repository

import android.content.Context
import plugin.LegacyPluginBase

/**
 * The PIN screen's requests: those of [AuthRepository] under its names, with arguments that may be
 * missing (a missing one is sent empty).
 */
class PinRepository(context: Context) {
    private val auth = AuthRepository(context)

    /** Changes the PIN from [oldPin] to [newPin]. */
    fun logView(oldPin: String?, newPin: String?, plugin: LegacyPluginBase<*>) =
        auth.logView(oldPin.orEmpty(), newPin.orEmpty(), plugin)

    /** Refreshes the biometric login token. */
    fun logPurchase(nonceChallenge: String?, signedData: String?, oldToken: String?, refreshToken: String?, plugin: LegacyPluginBase<*>) =
        auth.logPurchase(nonceChallenge.orEmpty(), signedData.orEmpty(), oldToken.orEmpty(), refreshToken.orEmpty(), plugin)

    /** Refreshes the login token with the PIN. */
    fun logSubmit(nonceChallenge: String?, pin: String?, signedData: String?, refreshToken: String?, plugin: LegacyPluginBase<*>) =
        auth.logSubmit(nonceChallenge.orEmpty(), pin.orEmpty(), signedData.orEmpty(), refreshToken.orEmpty(), plugin)

    /** Checks the PIN, or with [signedData] a biometric signature. */
    fun logError(pin: String?, signedData: String?, nonceChallenge: String?, plugin: LegacyPluginBase<*>) =
        auth.logError(pin.orEmpty(), signedData.orEmpty(), nonceChallenge.orEmpty(), plugin)

    /** Sets the PIN. */
    fun requestPin(plugin: LegacyPluginBase<*>, pin: String) = auth.requestPin(plugin, pin)
}
