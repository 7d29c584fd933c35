package app.events

import app.listener3.ParamParser
import app.listener3.SettingsFetcher
import app.safety.CrashGuard
import com.facebook.c_2
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds restrictive parameter rules per event name, parsed from fetched app settings.
 */
object EventRestrictionManager {

    val rules = ArrayList<RestrictiveRule>()
    val processEventNames: MutableSet<String> = java.util.concurrent.CopyOnWriteArraySet<String>()
    @JvmField
    var isLoaded = false

    /** This object, under the name Java callers reach it by. */
    @JvmField
    val instance = this

    /**
     * Returns the restrictive value configured for the given event name and parameter key
     */
    fun getRestrictiveValue(eventName: String, key: String): String? {
        if (CrashGuard.isObjectCrashing(this)) return null

        // Ordinary exceptions yield null; any other Throwable is also passed to CrashGuard.
        return try {
            // Iterates a copy, so clear() or add() in loadRestrictiveParams cannot change the list
            // during the loop.
            for (rule in ArrayList(rules)) {

                if (rule == null || eventName != rule.eventName) continue

                for (restrictedKey in rule.restrictiveParams.keys) {

                    if (key == restrictedKey) {
                        return rule.restrictiveParams[restrictedKey]
                    }
                }
            }

            null
        } catch (e: Exception) {
            null
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
            null
        }
    }

    /**
     * Load event setting
     */
    fun loadRestrictiveParams() {
        if (CrashGuard.isObjectCrashing(this)) return

        try {
            val appId = c_2.b()
            val fetchedAppSettings = SettingsFetcher.fetchSettings(appId, false) ?: return

            val restrictiveParamJson = fetchedAppSettings.rawJson ?: return
            if (restrictiveParamJson.isEmpty()) return

            // Expected shape: {"purchase": {"restrictive_param": {...}, "process_event_name":
            // ...}}; keys are event names.
            val jsonObject = JSONObject(restrictiveParamJson)

            // Clear old data
            rules.clear()
            // Clearing happens only after the JSON parses, so an unparsable payload keeps the old
            // rules; an exception later in the loop leaves a partial set.
            processEventNames.clear()

            // Parse each event entry
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                // getJSONObject throws when a value is not an object, which ends the whole load.
                val jsonObjectEvent = jsonObject.getJSONObject(eventName)
                if (jsonObjectEvent != null) {
                    val restrictiveParamObject = jsonObjectEvent.optJSONObject("restrictive_param")

                    // Initialize rule and its parameters
                    val rule = RestrictiveRule(
                        eventName = eventName,
                        restrictiveParams = HashMap()
                    )

                    // An event without restrictive_param adds no rule but can still enter
                    // processEventNames.
                    if (restrictiveParamObject != null) {
                        // Parsing restrictive rule and add it to rule
                        rule.restrictiveParams = ParamParser.parse(restrictiveParamObject)

                        // Add rule to rules
                        rules.add(rule)
                    }

                    // Parsing process_event_name field
                    if (jsonObjectEvent.has("process_event_name")) {
                        processEventNames.add(rule.eventName)
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are ignored
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
        }
    }

    class RestrictiveRule(
        /**
         * Event name
         */
        var eventName: String,

        /**
         * A map of restrictive parameters
         */
        var restrictiveParams: Map<String, String>
    )
}
