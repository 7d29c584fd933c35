package app.notify.callbacks

import plugin.LegacyPluginBase

/**
 * The market detail's data source: the market data of a symbol (needs the account token), or the
 * public market data when there is no token. Each reports to its callback.
 */
interface TokenCallback {
    fun onTokenResult(callback: LegacyPluginBase<*>?, symbol: String)

    fun onTokenDismissed(callback: LegacyPluginBase<*>?)
}
