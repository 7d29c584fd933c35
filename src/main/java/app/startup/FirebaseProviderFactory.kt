/*
 * Factory that builds a new PushTokenInitializer on each call.
 */
package app.startup

import notification.PushInitializer
import notification.PushTokenInitializer

val FirebaseProviderFactory: () -> PushInitializer = { PushTokenInitializer() }
