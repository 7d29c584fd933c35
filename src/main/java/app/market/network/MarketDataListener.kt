package app.market.network

import app.api4.ApiResponse
import app.biometric2.ChallengeResponse

/**
 * Load callbacks. The loaded response and the failure message may both be null.
 */
interface MarketDataListener {
    fun onStart()
    fun onLoaded(response: ApiResponse<ChallengeResponse>?)
    fun onFailure(errorMessage: String?)
}
