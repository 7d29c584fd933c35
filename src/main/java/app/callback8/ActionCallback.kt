package app.callback8

import plugin.LegacyPluginBase

/**
 * A single hook that hands a LegacyPluginBase<*> back to the caller.
 */
interface ActionCallback {
    fun onResult(callback: LegacyPluginBase<*>)
}
