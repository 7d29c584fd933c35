/*
 * Gets a websocket token, first from preferences and otherwise from the network through
 * TokenFetchCallback. That nested callback saves the token, resets the manager's retryCount and
 * reports the result. On failure it passes control to handleFailure. After maxRetries counted
 * failures, handleFailure sets expiryTime one minute ahead and calls onExpired with it. fetchToken
 * then does nothing until that deadline passes, and the next call after it resets the count.
 */
package pws.auth

import android.content.Context
import app.network2.MobileTokenFetcher
import app.network2.NetworkModule
import api.model.ResponseUnifiedModel
import exchange.websocket.WsTokenData
import market.socket.MarketSocketManager
import plugin.PluginBase
import database2.PrefsHelper
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class PwsTokenManager(_context: Context) {
    /**
     * Weak reference, so a cleared context makes fetchToken return without calling the callback.
     */
    private val contextRef = WeakReference(_context)
    private val tokenStorage = PrefsHelper.PrefsReader()
    private val maxRetries = 3
    /**
     * 60 000 ms, the length of the cooldown.
     */
    private val retryIntervalMillis = 60 * 1000
    /**
     * Null means no cooldown; only handleFailure sets it, and fetchToken clears it once it has
     * passed.
     */
    private var expiryTime: Long? = null
    private var retryCount = 0
    var onExpired: ((Long) -> Unit)? = null

    fun fetchToken(callback: TokenCallback? = null, retry: Boolean = false) {
        val context = contextRef.get() ?: return
        // A stored token under these keys skips the network entirely.
        val storedToken = tokenStorage.getObject(context, WsTokenData::class.java, "pws_connection", "additional_data") as WsTokenData?
        if (storedToken != null) {
            callback?.onSuccess(storedToken)
            return
        }
        // Inside the cooldown the callback is never invoked.
        if (expiryTime != null && System.currentTimeMillis() < expiryTime!!) {
            val timeRemaining = expiryTime!! - System.currentTimeMillis()
            TimeUnit.MILLISECONDS.toSeconds(timeRemaining)
            MarketSocketManager.currentActivity
            return
        } else if (expiryTime != null) {
            retryCount = 0
            expiryTime = null
            MarketSocketManager.currentActivity
        }
        val networkModule = NetworkModule(context)
        val tokenFetchCallback = TokenFetchCallback(context, callback, this, retry)
        networkModule.helper.value.fetchList(MobileTokenFetcher(networkModule), tokenFetchCallback)
    }

    private class TokenFetchCallback(
        private val context: Context,
        private val callback: TokenCallback?, private val manager: PwsTokenManager,
        private val retry: Boolean
    ) : PluginBase<WsTokenData>(){
        override fun onSessionCreated(response: ResponseUnifiedModel<WsTokenData>) {
            PrefsHelper.PrefsReader().saveObject(context, "pws_connection", response.returnBody,
                "additional_data", null)
            // A success resets the failure count.
            manager.retryCount = 0
            response.returnBody?.let { callback?.onSuccess(it) }
        }

        override fun onError(error: String?) {
            manager.handleFailure(callback, retry)
            // onFailure fires on every failed attempt, including ones that are retried.
            callback?.onFailure(error.orEmpty())
        }

        override fun onSessionExpired() : Boolean {
            // Overwrites the stored token entry under the same keys used for reading.
            manager.tokenStorage.saveString(manager.contextRef.get(), "pws_connection", "", "additional_data", null)
            callback?.onCleared()
            return false
        }

        override fun onOtherFailure(context: Context) {
            manager.handleFailure(callback, retry)
            callback?.onFailure("Error Other Failure Get PrivateWS Token")
        }
    }

    private fun handleFailure(callback: TokenCallback?, retry: Boolean) {
        // With retry true, failures one to three each increment the count and refetch; the fourth
        // sets the cooldown.
        if (retryCount >= maxRetries) {
            expiryTime = System.currentTimeMillis() + retryIntervalMillis
            MarketSocketManager.currentActivity
            onExpired?.invoke(expiryTime!!)
        } else {
            // While a cooldown is set, a failure neither counts nor retries.
            if (expiryTime == null) {
                retryCount++
                MarketSocketManager.currentActivity
                if (retry) {
                    fetchToken(callback, retry)
                }
            }
        }
    }

}
