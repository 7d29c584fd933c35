/*
 * Declares context-taking notify, start, stop and configure callbacks. Configure also receives a
 * TokenRefreshCallback.
 */
package plugin

import android.content.Context

interface PluginListener {
    fun onNotify(context: Context, message: String?)
    fun onStart(context: Context)
    fun onStop(context: Context)
    fun onConfigure(context: Context, handler: TokenRefreshCallback)
}
