package plugin

/** The retry callback handed to PluginListener.onConfigure, under the name its implementers use. */
typealias PluginCallback = TokenRefreshCallback
