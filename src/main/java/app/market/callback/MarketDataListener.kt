/*
 * Reports a plugin's load result: completion, progress out of max, or an error message.
 */
package app.market.callback

import plugin.LegacyPluginBase

interface MarketDataListener {
    fun onLoaded(plugin: LegacyPluginBase<*>)
    fun onProgress(progress: Int, max: Int, plugin: LegacyPluginBase<*>)
    fun onError(plugin: LegacyPluginBase<*>, error: String)
}
