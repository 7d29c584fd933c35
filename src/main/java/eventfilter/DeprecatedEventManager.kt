/*
 * Keeps deprecation rules read from app settings and removes deprecated events from outgoing
 * batches. loadDeprecatedEvents fills two shared collections: names of fully deprecated events,
 * and per-event lists of deprecated parameters. filterDeprecatedEvents then removes, in place,
 * every record whose name is in the name set, but only while isEnabled is true. Both entry points
 * return at once when CrashGuard marks this object as crashing, and they hand other throwables to
 * CrashGuard.
 */
package eventfilter

import app.safety.CrashGuard
import app.events.AppEventRecord
import app.settings.AppSettings
import app.settings.JsonUtils
import app.settings.SettingsFetcher
import com.facebook.FacebookSdk
import org.json.JSONObject

object DeprecatedEventManager {
    /**
     * Events that are not fully deprecated but list parameters under deprecated_param;
     * filterDeprecatedEvents never reads it.
     */
    val deprecatedEvents: java.util.ArrayList<DeprecatedEvent> = java.util.ArrayList()
    /**
     * Names of fully deprecated events, which filterDeprecatedEvents matches exactly against each
     * record's eventName.
     */
    val deprecatedEventNames: HashSet<String> = HashSet()

    /**
     * Starts false, so filtering does nothing until it is set true.
     */
    var isEnabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: java.util.ArrayList<AppEventRecord>) {
        if (CrashGuard.isObjectCrashing(DeprecatedEventManager::class.java)) {
            return
        }
        try {
            if (!isEnabled) {
                return
            }
            // Removing through the iterator lets the list shrink during the loop without a
            // ConcurrentModificationException.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(
                        event.eventName
                    )
                ) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(DeprecatedEventManager::class.java, t)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            val appId = FacebookSdk.getApplicationId()
            val appSetting: AppSettings? =
                SettingsFetcher.getAppSettings(appId, false)
            if (appSetting == null) {
                return
            }
            val eventsJson: String? = appSetting.deprecatedEventsJson
            // A null or empty setting returns early and leaves the previously loaded rules in
            // place.
            if (eventsJson == null || eventsJson.length <= 0) {
                return
            }
            val deprecatedObjectEvents = JSONObject(eventsJson)
            // Clearing happens only after the JSON parses, so malformed settings keep the old
            // rules.
            deprecatedEvents.clear()
            deprecatedEventNames.clear()
            for (key in deprecatedObjectEvents.keys()) {
                // A value that is not a JSON object throws JSONException, which ends the load in
                // the Exception branch with the collections only partly rebuilt.
                val event = deprecatedObjectEvents.getJSONObject(key) ?: continue
                val isDeprecated: Boolean = event.optBoolean("is_deprecated_event")
                // For example, {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}
                // gives names {a} and one DeprecatedEvent b with params [x].
                if (isDeprecated) {
                    deprecatedEventNames.add(key)
                } else {
                    val deprecatedParams = event.optJSONArray("deprecated_param")
                    // The parameter list stays empty when the event has no deprecated_param array.
                    val deprecatedEvent = DeprecatedEvent(key, java.util.ArrayList())
                    if (deprecatedParams != null) {
                        deprecatedEvent.deprecatedParams = JsonUtils.parseStringList(
                            deprecatedParams
                        )
                    }
                    deprecatedEvents.add(deprecatedEvent)
                }
            }
        } catch (e: Exception) {
            // settings that fail to parse are ignored
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
        }
    }

    class DeprecatedEvent(
        var eventName: String,
        deprecatedParams: java.util.ArrayList<String>
    ) {
        var deprecatedParams: List<String> = deprecatedParams
    }
}
