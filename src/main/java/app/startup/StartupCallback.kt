package app.startup

import notification.PushInitializer

/**
 * What a push provider reports its token lookup to: PushInitializer's callback under the name the
 * providers take it by.
 */
typealias StartupCallback = PushInitializer.Callback
