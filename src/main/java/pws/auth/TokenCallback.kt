/*
 * Listener for a token fetch: delivered token, failure message, or cleared state.
 */
package pws.auth

import exchange.websocket.WsTokenData

interface TokenCallback {
    fun onSuccess(token: WsTokenData)
    fun onFailure(error: String)
    fun onCleared()
}
