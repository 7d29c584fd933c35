package tp

import plugin.LegacyPluginBase

/**
 * Single-method callback that hands a LegacyPluginBase<*> result to its implementer.
 */
interface ResultCallback {
    fun onResult(result: LegacyPluginBase<*>)
}
