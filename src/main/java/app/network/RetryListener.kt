package app.network

/**
 * Called when a request may be sent again, with the fresh bearer token.
 */
public fun interface RetryListener {
    public fun onRetry(bearerToken: String?)
}
