package plugin

/**
 * A request callback whose successful ApiResponse arrives in onEventReady: the same thing as
 * [LegacyPluginBase], under the name the DCA transaction sources use.
 */
typealias CallbackEvent<T> = LegacyPluginBase<T>
