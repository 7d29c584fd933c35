package tracking

import com.google.firebase.messaging.RemoteMessage

/**
 * An analytics or push provider (AppsFlyer, Firebase, Netcore). AnalyticsManager sends each event to
 * every registered provider through [trackEvent]; a provider overrides what it supports.
 */
abstract class PushProvider {

    /** Starts the provider's tracking and reports the outcome to the callback. */
    open fun startTracking(callback: CompletionCallback) {
        callback.d()
    }

    /** Initialises the provider's SDK and reports the outcome to the callback. */
    open fun initialize(callback: CompletionCallback) {
        callback.d()
    }

    /** Sends one event; providers that log through [logEvent2] get it there. */
    open fun trackEvent(eventName: String, map: Map<String, Any>?) {
        logEvent2(eventName, map)
    }

    open fun logEvent2(eventName: String, values: Map<String, Any>?) {}

    /** Whether the push message is this provider's uninstall-tracking ping. */
    open fun isUninstallTracking(remoteMessage: RemoteMessage): Boolean = false

    /** Whether the push message belongs to the provider's own messaging. */
    open fun isSmartechMessage(remoteMessage: RemoteMessage): Boolean = false

    /** The push payload in the form the app's notifications read. */
    open fun remapPushPayload(data: Map<String, String>?): Map<String, String>? = data
}
