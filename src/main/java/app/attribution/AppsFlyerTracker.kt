/*
 * Starts attribution tracking when a context is present: it registers a conversion listener and a
 * deep-link subscriber, initializes the SDK, then starts it, and StartRequestListener reports the
 * start result to the caller's callback. Both data paths parse a deep-link value of
 * comma-separated key:value pairs into a map for the optional listener. Conversion data is only
 * used on a first, non-organic launch. The class also forwards named events and checks push
 * messages for an uninstall-tracking key.
 */
package app.attribution

import android.content.Context

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.google.firebase.messaging.RemoteMessage

import tracking.CompletionCallback
import tracking.DeepLinkDataListener
import tracking.PushProvider

import id.co.alrozo.lib.lib_indodax_appsflyer.helpers.NativeHelper

/**
 * When context is null, startTracking and logEvent2 do nothing, and the callback is never called.
 */
class AppsFlyerTracker(val context: Context?) : PushProvider() {
    /**
     * This is read each time data arrives, so it can be set after startTracking; while it is null,
     * parsed data is dropped.
     */
    var listener: DeepLinkDataListener? = null
    override fun startTracking(callback: CompletionCallback) {
        context?.let { context ->
            val mListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                    try {
                        if (conversionData == null) return
                        // A missing key gives a null string, which compares as false, so an absent
                        // flag counts as not first launch.
                        val isFirst = conversionData["is_first_launch"]?.toString().equals("true", ignoreCase = true)
                        val afStatus = conversionData["af_status"]?.toString().equals("Non-organic", ignoreCase = true)
                        // For example, an organic first launch returns here without notifying the
                        // listener.
                        if (!isFirst || !afStatus) return
                        conversionData.toString()
                        val deeplink = conversionData["deep_link_value"]?.toString()
                        // With no deep_link_value, the whole raw conversion map goes to the
                        // listener unparsed.
                        if (deeplink.isNullOrEmpty()) {
                            listener?.onDeepLinkData(conversionData)
                        } else if (deeplink.isNotEmpty()) {
                            // "key:value" pairs separated by commas; segments without ':' are skipped
                            val map = deeplink.split(",").filter { it.contains(":") }.associate { pair ->
                                val split = pair.split(":", limit = 2)
                                // For example, "a:1, b:2" becomes {a=1, b=2}; a repeated key keeps
                                // its last value, and a value keeps any further ':'.
                                val key = split[0].trim()
                                // split always has two parts, because the filter kept only
                                // segments containing ':'.
                                val value = split[1].trim()
                                key to value
                            }
                            // If no segment has a ':', the listener still receives an empty map.
                            listener?.onDeepLinkData(map)
                        }
                    } catch (e: Exception) {
                        // Parsing or listener exceptions are printed and swallowed, so they never
                        // reach the SDK.
                        e.printStackTrace()
                    }
                }

                override fun onConversionDataFail(p0: String?) {
                }

                override fun onAppOpenAttribution(p0: MutableMap<String, String>?) {
                }

                override fun onAttributionFailure(p0: String?) {
                }
            }

            AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
                when (deepLinkResult.status) {
                    // Only FOUND uses the same parsing; a null or empty value sends nothing, with
                    // no raw fallback.
                    DeepLinkResult.Status.FOUND -> {
                        val deepLinkObj: DeepLink = deepLinkResult.deepLink
                        try {
                            deepLinkObj.toString()
                            val deeplink = deepLinkObj.deepLinkValue
                            if (!deeplink.isNullOrEmpty()) {
                                val map = deeplink.split(",").filter { it.contains(":") }.associate { pair ->
                                    val split = pair.split(":", limit = 2)
                                    val key = split[0].trim()
                                    val value = split[1].trim()
                                    key to value
                                }
                                listener?.onDeepLinkData(map)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    DeepLinkResult.Status.NOT_FOUND -> {
                    }
                    else -> {
                        deepLinkResult.error.toString()
                    }
                }
            }
            // init gets an empty string when sdkKey() returns null, while start receives the value
            // unchanged.
            AppsFlyerLib.getInstance().init(NativeHelper.sdkKey().orEmpty(), mListener, context)
            AppsFlyerLib.getInstance()
                .start(context, NativeHelper.sdkKey(), StartRequestListener(callback))
        }
    }

    override fun isUninstallTracking(remoteMessage: RemoteMessage): Boolean {
        // Only the presence of this exact data key matters; its value is ignored.
        return remoteMessage.data.containsKey("af-uinstall-tracking")
    }

    override fun logEvent2(eventName: String, values: Map<String, Any>?) {
        context?.let { AppsFlyerLib.getInstance().logEvent(it, eventName, values) }
    }
}
