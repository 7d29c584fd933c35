package plugin

/**
 * A [TokenRefreshCallback] told through dispatch: the refreshed token is handed on to dispatch,
 * which sends the request again.
 */
interface PluginHandler : TokenRefreshCallback {
    fun dispatch(url: String)

    override fun onTokenRefreshed(newToken: String) = dispatch(newToken)
}
