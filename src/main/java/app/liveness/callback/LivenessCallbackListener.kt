/*
 * Adapts MarketDataListener events to a LivenessActionCallback. Starting calls onClose, a failure
 * calls onStatus with 121 and the message, and a loaded response picks one of three branches.
 */
package app.liveness.callback

import app.api4.ApiResponse
import app.biometric2.ChallengeResponse
import app.market.network.MarketDataListener

class LivenessCallbackListener (
    private val listener: LivenessActionCallback
) : MarketDataListener {
    override fun onStart() {
        listener.onClose()
    }

    override fun onLoaded(result: ApiResponse<ChallengeResponse>) {
        val data = result.data
        // Too many attempts beats a challenge string; with neither, onBack runs. A non-empty
        // challenge is shown as a toast.
        when {
            data.isTooMuchAttempt -> {
                listener.onStatus(313, result.message)
            }
            !data.challenge.isNullOrEmpty() -> {
                listener.showToast(data.challenge)
            }
            else -> {
                listener.onBack()
            }
        }
    }

    override fun onFailure(message: String) {
        listener.onStatus(121, message)
    }
}
