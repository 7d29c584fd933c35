package app.biometric3.callback

import android.content.Context
import app.api4.ApiResponse
import app.biometric2.ChallengeResponse
import app.market.network.MarketDataListener
import plugin.LegacyPluginBase

/**
 * Hands the biometric challenge reply of BiometricAuthRepository.registerDevice to a
 * [MarketDataListener]: a success goes to onLoaded, an error body's message to onFailure, and a
 * request that failed without a message (the credential could not be used) to onStart.
 */
class RegisterResponseCallback(private val callback: MarketDataListener) :
    LegacyPluginBase<ChallengeResponse>() {

    override fun onEventReady(w: ApiResponse<ChallengeResponse>) {
        callback.onLoaded(w)
    }

    override fun onEventData(event: ApiResponse<ChallengeResponse>?, data: String) {
        callback.onFailure(data)
    }

    override fun onSessionExpired(context: Context) {
        callback.onStart()
    }
}
