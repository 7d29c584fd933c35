/*
 * Declares two nullable-string callbacks, onEvent and onError.
 */
package plugin

interface PluginEventListener {
    fun onEvent(s: String?)
    fun onError(s: String?)
}
