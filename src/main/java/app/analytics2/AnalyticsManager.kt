/*
 * Enriches each event with identity fields and hands it to every registered provider on a
 * background coroutine. Two maps are built from the caller's params: the first adds the hashed
 * account id and hashed identifier, and the second adds the plain profile username and email.
 * SendEventToProvidersJob gives the first map to priority providers and the second to all others.
 * All of this depends on contextRef holding a live Context; without one, nothing is added and the
 * event is neither logged nor sent.
 */
package app.analytics2

import account2.AccountManager
import android.content.Context
import analytics.FirebaseTracker
import app.attribution.AppsFlyerTracker
import app.logs.AppLogger
import app.prefs.AppSettings
import app.prefs.DeviceIdentity
import util.AssertFormatter
import tracking.PushProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import database2.PrefsHelper
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object AnalyticsManager {

    /**
     * Held weakly, so once the Context is collected, sendEvent silently drops every event.
     */
    @JvmField
    var contextRef: WeakReference<Context>? = null
    /**
     * While this is true or the device is whitelisted, events only go to AppLogger and never reach
     * the providers.
     */
    var initialized = false
    //key == classname
    val providers = ConcurrentHashMap<KClass<out PushProvider>, PushProvider>()
    //priority providers to send event - will be sending with the first composed params
    var priorityProviders: List<KClass<out PushProvider>> = listOf(AppsFlyerTracker::class, FirebaseTracker::class)

    /** [sendEvent] for callers that build the parameters as a read-only map. */
    @JvmStatic
    fun sendEvent(eventName: String, params: Map<String, Any>) = sendEvent(eventName, HashMap(params))

    /** [sendEvent] under the name the lock-account screen calls it by; values are sent as given. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun trackCustomEvent(eventName: String, params: HashMap<String, out Any?>) =
        sendEvent(eventName, params as HashMap<String, Any>)

    /**
     * The caller's map is copied and never changed. Identity keys are put after the caller's keys,
     * so they win on a clash.
     */
    @JvmStatic
    fun sendEvent(eventName: String, params: HashMap<String, Any>) {
        var paramsWithId = HashMap<String, Any>()

        contextRef?.get()?.let { ctx ->

            val hashedAccountId = AccountManager.getHashedAccountId(ctx)
            val hashedIdentifier = AccountManager.getHashedIdentifier(ctx)
            // This profile email only feeds the unsalted hash; the email field itself carries the
            // hashed identifier.
            val email = AccountManager.getAccountLiveData().value?.profile?.email ?: ""

            paramsWithId["device_id"] = DeviceIdentity.getDeviceId(ctx)
            // Empty values are left out rather than sent as blanks.
            if (hashedAccountId.isNotEmpty()) paramsWithId["username"] = hashedAccountId

            if (hashedIdentifier.isNotEmpty()) {
                paramsWithId["email"] = hashedIdentifier
                paramsWithId["email_no_salt"] = AssertFormatter.hashWithoutSalt(email)
            }

            val user_ip_address = PrefsHelper.SharedPrefs().getString(ctx, "Shared_PREF_KEY_IP_ADDRESS", "cache_data")
            // A missing cached IP becomes "", so the key is present whenever a context exists.
            paramsWithId["ip_address"] = user_ip_address ?: ""

        }

        val firstParam = HashMap<String, Any>()
        firstParam.putAll(params)
        firstParam.putAll(paramsWithId)

        // Despite its name, email holds the profile username; email2 holds the profile email.
        val email = AccountManager.getAccountLiveData().value?.profile?.username ?: ""
        val email2 = AccountManager.getAccountLiveData().value?.profile?.email ?: ""
        // A fresh map is used so that no hashed values leak into the second set.
        paramsWithId = HashMap<String, Any>()

        contextRef?.get()?.let { ctx ->
            paramsWithId["device_id"] = DeviceIdentity.getDeviceId(ctx)
            if (email.isNotEmpty()) paramsWithId["username"] = email

            if (email2.isNotEmpty()) {
                paramsWithId["email"] = email2
                paramsWithId["email_no_salt"] = AssertFormatter.hashWithoutSalt(email2)
            }

            val user_ip_address = PrefsHelper.SharedPrefs().getString(ctx, "Shared_PREF_KEY_IP_ADDRESS", "cache_data")
            paramsWithId["ip_address"] = user_ip_address ?: ""
        }

        // Example: params {screen=home}, hashed id "abc" and username "jo" give first
        // {screen=home, username=abc, ...} and second {screen=home, username=jo, ...}.
        val secondParam = HashMap<String, Any>()
        secondParam.putAll(params)
        secondParam.putAll(paramsWithId)

        contextRef?.get()?.let { context ->
            if (initialized || AppSettings.isWhitelisted(context)) {
                // Only firstParam is logged, tagged with the simple class name of the held
                // Context.
                AppLogger.addLog(eventName, HashMap<String, Any?>(firstParam), context.javaClass.simpleName)
            } else {
                //not initialized
                val excludedProviders = emptySet<KClass<out PushProvider>>()
                // filterKeys returns a new map, so providers registered after this point are not
                // used for this event.
                val filteredProviders = providers.filterKeys { it !in excludedProviders }
                // A new, uncancelled scope is created per event; the Default dispatcher keeps
                // provider calls off the caller's thread.
                CoroutineScope(Dispatchers.Default).launch {

                    SendEventToProvidersJob(filteredProviders, eventName, firstParam, secondParam).run()

                }
            }



        }


    }

}
