package app.market.network

import app.api4.ApiResponse
import app.biometric2.ChallengeResponse

/**
 * Load callbacks of the biometric challenge request: its response, or the failure message.
 */
interface MarketDataListener {
    fun onStart()
    fun onLoaded(response: ApiResponse<ChallengeResponse>)
    fun onFailure(errorMessage: String)
}
