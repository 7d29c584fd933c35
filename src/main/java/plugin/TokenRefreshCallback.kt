package plugin

/**
 * Told the new token once the auth listener has refreshed it, so the request that met a 401 can
 * be sent again (ServiceCaller's retry callbacks implement it).
 */
interface TokenRefreshCallback {
    fun onTokenRefreshed(newToken: String)

    /** The name the auth listener (ForceLogoutHandler) hands the refreshed token to. */
    fun onToken(token: String) = onTokenRefreshed(token)
}
