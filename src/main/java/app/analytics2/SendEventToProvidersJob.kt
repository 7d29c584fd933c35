/*
 * Delivers one event to each provider in the map, one after another on the calling thread. Classes
 * listed in AnalyticsManager.priorityProviders get primaryParams, and every other provider gets
 * secondaryParams.
 */
package app.analytics2

import tracking.PushProvider
import kotlin.reflect.KClass

class SendEventToProvidersJob(private val providers: Map<KClass<out PushProvider>, PushProvider>, private val eventName: String, private val primaryParams: HashMap<String, Any>, private val secondaryParams: HashMap<String, Any>) {

    fun run() {

        for ((k, v) in providers) {
            v.trackEvent(eventName, if (AnalyticsManager.priorityProviders.contains(k)) primaryParams else secondaryParams)
        }

    }


}
