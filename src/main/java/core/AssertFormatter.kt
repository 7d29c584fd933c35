package core

import plugin.PluginEventListener

/**
 * Holds the one listener waiting for the PIN screen: the PIN screen hands it the token on success
 * and the error otherwise. Setting it replaces the listener held before. [errorListener] and
 * [pendingCallback] are the same listener under the names the PIN callbacks use.
 */
object AssertFormatter {
    @JvmStatic
    var tokenListener: PluginEventListener? = null

    @JvmStatic
    var errorListener: PluginEventListener?
        get() = tokenListener
        set(value) {
            tokenListener = value
        }

    @JvmStatic
    var pendingCallback: PluginEventListener?
        get() = tokenListener
        set(value) {
            tokenListener = value
        }
}
