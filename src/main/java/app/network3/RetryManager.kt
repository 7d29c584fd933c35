package app.network3

import app.network.RetryListener

/**
 * Holds the request waiting to be sent again once the PIN has been verified and a fresh token is
 * known. One instance serves the whole app; a newer request replaces the waiting one.
 */
class RetryManager(val maxRetries: Int) {

    @JvmField
    var retryCallback: RetryListener? = null

    companion object {
        @JvmField
        var sInstance: RetryManager? = null
    }
}
