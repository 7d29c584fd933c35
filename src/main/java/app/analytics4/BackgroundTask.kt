/*
 * Runs one of several background jobs, chosen by an integer type code: it can turn on features for
 * stored event bindings, log purchases, restore a saved session, start activity lifecycle
 * tracking, notify config listeners, or, for any other code, check ANR state. Most branches first
 * ask CrashShieldHandler whether the target class is flagged as crashing, skip the work if it is,
 * and pass any thrown error to handleThrowable. ACTIVATE_APP does no tracking itself. It queues a
 * new BackgroundTask with ACTIVITY_LIFECYCLE_TRACKING_START on the FacebookSdk executor. The
 * shared state lives in singletons such as SessionTracker.currentSession,
 * ActivityLifecycleTracker.isTracking and ListenerRegistry.isNotifying.
 */
package app.analytics4

import android.app.ActivityManager
import android.preference.PreferenceManager
import anr.AnrDetector
import com.facebook.FacebookSdk
import crashshield.CrashShieldHandler
import events.EventBinding
import events.EventStore
import features.FeatureManager
import features.ListenerRegistry
import iap.PurchaseEventManager
import iap.PurchaseTracker
import java.util.HashSet
import java.util.UUID
import lifecycle.ActivityLifecycleTracker
import session.SessionInfo
import session.SessionTracker
import session.SourceApplicationInfo
import sessionevents.SessionEventsHandler

/**
 * The type code is fixed when the task is built. Any value not listed in the companion, such as 7
 * or -1, falls through to the ANR check branch.
 */
class BackgroundTask(@JvmField val type: Int) : Runnable {

    companion object {
        /**
         * A task with this code returns from run() at once.
         */
        const val NO_OP = 0
        const val ADD_ANALYTICS_EVENT_BINDING = 1
        const val CHECK_IAP = 2
        const val CHECK_ACTIVE_SESSION = 3
        const val ACTIVATE_APP = 4
        const val ACTIVITY_LIFECYCLE_TRACKING_START = 5
        const val APPLY_CONFIG_DEFAULT = 6
    }

    override fun run() {
        when (type) {

            NO_OP -> {
            }

            ADD_ANALYTICS_EVENT_BINDING -> {

                // A set keeps each binding key once, so a key shared by several bindings is
                // enabled only one time.
                val propertyCodelessSet: MutableSet<String> = HashSet()
                var eventBindings: Set<EventBinding>? = null
                // If EventStore is flagged or getItems throws, eventBindings stays null, orEmpty
                // gives an empty set, and no feature is enabled.
                if (!CrashShieldHandler.isObjectCrashing(EventStore::class.java)) {
                    try {
                        eventBindings = EventStore.registry.getItems()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(EventStore::class.java, e)
                    }
                }
                for (eventBinding in eventBindings.orEmpty()) {
                    propertyCodelessSet.add(eventBinding.key)
                }

                // For example, bindings with keys "a", "a" and "b" collapse to {"a", "b"}, which
                // gives two setEnabled calls.
                for (event in propertyCodelessSet) {

                    FeatureManager.setEnabled(event, true)
                }
            }

            CHECK_IAP -> {

                val context = FacebookSdk.getApplicationContext()
                // The current purchases are read first, and the purchase history is consulted only
                // when that list is empty.
                val inAppPurchases = PurchaseEventManager.getInAppPurchases(context, PurchaseTracker.billingService)
                // This stays null if PurchaseEventManager is flagged as crashing or the lookup
                // throws. logPurchases is still called with that null.
                var purchases: ArrayList<String>? = null
                if (inAppPurchases.isEmpty()) {
                    val billingService = PurchaseTracker.billingService
                    if (!CrashShieldHandler.isObjectCrashing(PurchaseEventManager::class.java)) {
                        try {
                            // One empty list serves as the result of both fallback paths.
                            val emptyPurchases = ArrayList<String>()
                            purchases = if (billingService != null) {
                                // purchase history is only read when the billing service offers it
                                val serviceClass = PurchaseEventManager.findClass(
                                    context,
                                    "com.android.vending.billing.IInAppBillingService"
                                )
                                // Both the service class and its getPurchaseHistory method must be
                                // found. If either is missing, the empty list is used.
                                if (serviceClass != null &&
                                    PurchaseEventManager.findMethod(serviceClass, "getPurchaseHistory") != null
                                ) {
                                    PurchaseEventManager.filterPurchases(
                                        PurchaseEventManager.getPurchaseHistory(context, billingService)
                                    )
                                } else {
                                    emptyPurchases
                                }
                            } else {
                                emptyPurchases
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(PurchaseEventManager::class.java, e)
                        }
                    }
                } else {
                    purchases = inAppPurchases
                }
                // This runs on every path, including when purchases is null or empty, with the
                // third argument always false.
                PurchaseTracker.logPurchases(context, purchases, false)
            }

            CHECK_ACTIVE_SESSION -> {

                // Restoring happens only when no session is held in memory, so an existing session
                // is never replaced.
                if (SessionTracker.currentSession == null) {
                    // restore the last stored session, if a complete one was saved
                    val sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                    val sessionStartTime =
                        sharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                    val sessionEndTime =
                        sharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                    val sessionIdString =
                        sharedPreferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    var sessionInfo: SessionInfo? = null
                    // All three stored values must be present. For example, a start of 1000 with
                    // an end of 0 leaves sessionInfo null.
                    if (sessionStartTime != 0L && sessionEndTime != 0L && sessionIdString != null) {
                        sessionInfo = SessionInfo(sessionStartTime, sessionEndTime)
                        // This defaults to 0 when no count was stored.
                        sessionInfo.interruptionCount =
                            sharedPreferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        val sourcePreferences =
                            PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        var sourceApplicationInfo: SourceApplicationInfo? = null
                        // The source application info is built only when the package key exists.
                        // openedByAppLink then defaults to false if its own key is missing.
                        if (sourcePreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val callingApplicationPackage = sourcePreferences.getString(
                                "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                null
                            )
                            val openedByAppLink = sourcePreferences.getBoolean(
                                "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                false
                            )
                            sourceApplicationInfo = SourceApplicationInfo(callingApplicationPackage, openedByAppLink)
                        }
                        sessionInfo.sourceApplicationInfo = sourceApplicationInfo
                        // Records the wall-clock time in milliseconds at which this session was
                        // restored.
                        sessionInfo.restoreTime = System.currentTimeMillis()
                        val sessionId = UUID.fromString(sessionIdString)
                        sessionInfo.sessionId = sessionId
                    }
                    // This is assigned even when sessionInfo is null, which leaves currentSession
                    // null as it was.
                    SessionTracker.currentSession = sessionInfo
                }
            }

            ACTIVATE_APP -> {

                if (!CrashShieldHandler.isObjectCrashing(SessionEventsHandler::class.java)) {
                    try {
                        // The class-level lock is held only while the follow-up task is enqueued.
                        // That task runs later on the executor without the lock.
                        synchronized(ActivityLifecycleTracker::class.java) {
                            if (!CrashShieldHandler.isObjectCrashing(ActivityLifecycleTracker::class.java)) {
                                try {
                                    FacebookSdk.getExecutor()
                                        .execute(BackgroundTask(ACTIVITY_LIFECYCLE_TRACKING_START))
                                } catch (e: Throwable) {
                                    CrashShieldHandler.handleThrowable(ActivityLifecycleTracker::class.java, e)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(SessionEventsHandler::class.java, e)
                    }
                }
            }

            ACTIVITY_LIFECYCLE_TRACKING_START -> {

                if (!CrashShieldHandler.isObjectCrashing(ActivityLifecycleTracker::class.java)) {
                    try {
                        // start tracking only once
                        val isTracking = ActivityLifecycleTracker.isTracking
                        // The atomic flip from false to true lets only the first of any concurrent
                        // tasks call startTracking. Later tasks see true and skip.
                        if (isTracking.compareAndSet(false, true)) {
                            ActivityLifecycleTracker.startTracking()
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(ActivityLifecycleTracker::class.java, e)
                    }
                }
            }

            APPLY_CONFIG_DEFAULT -> {

                if (!CrashShieldHandler.isObjectCrashing(ListenerRegistry::class.java)) {
                    try {
                        // The finally clears isNotifying whether or not a listener throws. A throw
                        // stops the loop, so later listeners are not called, and the outer catch
                        // reports it.
                        try {
                            for (listener in ListenerRegistry.listeners) {
                                // Every registered listener receives true.
                                listener.onChanged(true)
                            }
                        } finally {
                            ListenerRegistry.isNotifying.set(false)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(ListenerRegistry::class.java, e)
                    }
                }
            }

            else -> {

                if (!CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
                    try {
                        // "activity" is the value of Context.ACTIVITY_SERVICE, so the returned
                        // service is cast to ActivityManager.
                        val activityManager =
                            FacebookSdk.getApplicationContext().getSystemService("activity") as ActivityManager
                        AnrDetector.checkAnrState(activityManager)
                    } catch (e: Exception) {
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(AnrDetector::class.java, e)
                    }
                }
            }
        }
    }
}
