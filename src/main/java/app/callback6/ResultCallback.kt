package app.callback6

import plugin.PluginBase

/**
 * Receives a string result together with the PluginBase<*> passed in as its caller.
 */
interface ResultCallback {
    fun deliverResult(result: String, caller: PluginBase<*>)
}
