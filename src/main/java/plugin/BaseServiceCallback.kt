package plugin

/**
 * A service callback whose successful ApiResponse arrives in onEventReady: the same thing as
 * [LegacyPluginBase], under the name the withdraw-account coroutines use.
 */
typealias BaseServiceCallback<T> = LegacyPluginBase<T>
