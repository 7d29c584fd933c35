/*
 * Declares a callback receiving a nullable result string and the current plugin.
 */
package app.callback

import plugin.PluginBase

interface ResultCallback {
    fun onResult(result: String?, currentPlugin: PluginBase<*>?)
}
