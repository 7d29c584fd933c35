package kyc.callback

import plugin.LegacyPluginBase

/**
 * Single-method callback; onResult receives a LegacyPluginBase<*> instance.
 */
interface ResultListener {
    fun onResult(plugin: LegacyPluginBase<*>)
}
