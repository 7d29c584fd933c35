package callback3

import plugin.LegacyPluginBase

/**
 * Hooks for one trade request; each receives the LegacyPluginBase<*> involved.
 */
interface TradeCallback {
    fun onRequest(isPhone: LegacyPluginBase<*>)
    fun onFailure(output: String, isPhone: LegacyPluginBase<*>)
    fun onPageLoaded(isPhone: String, output: String, isComplete: LegacyPluginBase<*>)
    fun onComplete(isPhone: LegacyPluginBase<*>, output: String)
}
