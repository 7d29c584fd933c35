/*
 * Factory that builds a new NativeSeedInitializer on each call.
 */
package app.startup

import notification.NativeSeedInitializer
import notification.PushInitializer

val OtherProviderFactory: () -> PushInitializer = { NativeSeedInitializer() }
