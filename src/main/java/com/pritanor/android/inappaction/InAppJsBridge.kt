/*
 * Exposes methods to JavaScript running in an in-app message WebView, and turns the JSON actions
 * that page sends into SDK calls. The page pulls device and app data through getSmartechSDKData
 * and getAppData, which cache their strings after the first non-empty result. trackInAppAction
 * parses each action message and dispatches on its actionId to tracking, profile updates, opt-in
 * prompts, personalization lookups, dismissal or a click. A click with a link updates attribution,
 * notifies the custom HTML listener, sends a deeplink broadcast and may open the link in the
 * current activity, then reports dismissal through InAppActionListener.
 */
package com.pritanor.android.inappaction

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.pritanor.android.Smartech
import com.pritanor.android.db.InAppEventStore
import com.pritanor.android.deeplink.SMTDeepLinkHandler
import com.pritanor.android.deviceinfo.DeviceInfoHelper
import com.pritanor.android.inapp.InAppCustomHTMLListener
import com.pritanor.android.inappmodel.InAppEvent
import com.pritanor.android.inappmodel.InAppRule
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.optin.OptInActionListener
import com.pritanor.android.preference.SMTPreferenceHelper
import com.pritanor.android.utility.SMTCommonUtility
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

/**
 * inAppRule may be null; then the attribution event and the deeplink broadcasts are skipped, but
 * the link itself can still be opened.
 */
internal class InAppJsBridge(
    private val context: Context,
    private var inAppRule: InAppRule?,
    private val optInActionListener: OptInActionListener?,
    private val inAppActionListener: InAppActionListener?,
    private val inAppCustomHtmlListener: InAppCustomHTMLListener?
) {

    private val tag = "f"
    /**
     * Reused by every prepareSmartechSdkData call, so keys persist between builds and a later
     * build overwrites them in place.
     */
    private var params: HashMap<String, Any?> = HashMap()

    /**
     * Sent back as callbackId in sendEventsToJs; most constants below are actionId values that
     * handleInAppData dispatches on.
     */
    private val personalizationAction = "SMTPersonalizationCallback"
    private val clickAction = "SMTInAppClick"
    private val closeAction = "SMTInAppClose"
    private val trackEventAction = "SMTInAppTrackEventViaSDK"
    private val profilePushAction = "SMTInAppProfilePushViaSDK"
    private val showMessageAction = "SMTInAppShowMessageInSDK"
    private val personalizationPayloadAction = "SMTInAppGetPersonalizationPayload"
    private val invalidAction = "SMTInAppInvalidAction"
    private val doubleOptInAction = "SMTPushNotificationDoubleOptIn"
    private val doubleOptOutAction = "SMTPushNotificationDoubleOptOut"
    private val openDeviceSettingsAction = "SMTOpenAppDeviceSettings"
    private val showNativePromptAction = "SMTShowNativeNotificationPrompt"

    /**
     * Cleared once a click has been handled, whether or not it carried a link.
     */
    private var isActive: Boolean = true

    /**
     * Both strings stay empty until first built or read, and the getters treat empty as not yet
     * cached.
     */
    private var smartechSdkData = ""
    private var appData = ""

    /**
     * Fills the shared params map with SDK, device and app fields for the page. Any failure is
     * logged and the map is returned as far as it got, so a partial object can reach JavaScript.
     * The debug-level lookup has its own try, so its failure does not stop the remaining fields.
     */
    private fun prepareSmartechSdkData(): HashMap<String, Any?> {
        try {
            val deviceInfoHelper: DeviceInfoHelper = DeviceInfoHelper.getInstance(WeakReference(context))
            val smartech: Smartech = Smartech.getInstance(WeakReference(context))
            val appPreferenceObject: SMTPreferenceHelper =
                SMTPreferenceHelper.getAppPreferenceInstance(context, null)

            params["smtSrc"] = "smartech"
            params["platform"] = "app"
            params["appJsSdkBuildCode"] = 1

            try {
                val debugLogLevel: Int =
                    appPreferenceObject.getInt("smt_debug_level", 7)
                // JavaScript logs are enabled for any stored level other than 7, which is also the
                // default when nothing is stored.
                params["enableJavaScriptLogsInSDK"] = debugLogLevel != 7
            } catch (ex: Throwable) {
                SMTLogger.printStackTrace(ex)
            }

            params["identity"] = smartech.userIdentity as Any?
            params["osName"] = deviceInfoHelper.deviceInfo?.osName as Any?
            params["osVersion"] = deviceInfoHelper.deviceInfo?.osVersion as Any?
            params["deviceMake"] = deviceInfoHelper.deviceInfo?.deviceMake as Any?
            params["deviceModel"] = deviceInfoHelper.deviceInfo?.deviceModel as Any?
            params["guid"] = smartech.deviceUniqueId as Any?
            params["pushToken"] =
                appPreferenceObject.getString("push_token_current") as Any?
            params["appId"] = smartech.appID as Any?
            params["appVersion"] = deviceInfoHelper.appInfo?.appVersion as Any?
            params["appBuild"] = deviceInfoHelper.appInfo?.appBuild as Any?
            params["appBundleId"] = deviceInfoHelper.appInfo?.appBundleId as Any?
            params["sdkVersion"] = deviceInfoHelper.appInfo?.sdkVersion as Any?
            params["advertiserId"] = deviceInfoHelper.deviceInfo?.advertiserId as Any?
            params["countryCode"] = deviceInfoHelper.countryInfo?.countryCode as Any?
            params["deviceWidth"] = deviceInfoHelper.deviceInfo?.deviceWidth as Any?
            params["deviceHeight"] = deviceInfoHelper.deviceInfo?.deviceHeight as Any?
            params["deviceLocale"] = deviceInfoHelper.deviceInfo?.deviceLocale as Any?
            params["timeZone"] = deviceInfoHelper.deviceInfo?.timeZone as Any?
            params["lat"] = deviceInfoHelper.deviceInfo?.latitude as Any?
            params["lng"] = deviceInfoHelper.deviceInfo?.longitude as Any?
            params["screenOrientation"] = deviceInfoHelper.deviceInfo?.screenOrientation as Any?
            params["bod"] = SMTCommonUtility.getBOD(context) as Any?
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
        }

        return params
    }

    /**
     * Callable from page JavaScript. Reads the stored app data once and caches it; if the stored
     * value is empty or the read fails, the next call reads again.
     */
    @JavascriptInterface
    fun getAppData(): String {
        SMTLogger.internal(tag, "getAppData called")
        try {
            if (appData.isEmpty()) {
                appData = SMTPreferenceHelper.getAppPreferenceInstance(context, null)
                    .getString("smt_inapp_app_data", "")
            }
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
        }

        SMTLogger.internal(tag, "AppData passed to JS : $appData")
        return appData
    }

    /**
     * Builds the JSON string from prepareSmartechSdkData on the first call and returns the cached
     * copy afterwards. If building throws before a string is produced, an empty string is returned
     * and the next call retries.
     */
    @JavascriptInterface
    fun getSmartechSDKData(): String {
        SMTLogger.internal(tag, "getSmartechSDKData called")
        try {
            if (smartechSdkData.isEmpty()) {
                smartechSdkData = JSONObject(prepareSmartechSdkData()).toString()
            }
        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
            SMTLogger.e(tag, "Smartech Error: ${throwable.message}")
        }

        SMTLogger.internal(tag, "Smartech SDK data passed to JS : $smartechSdkData")
        return smartechSdkData
    }

    /**
     * Entry point for page actions. A null argument is ignored; anything else goes to
     * handleInAppData as JSON text such as
     * {"actionId":"SMTInAppClick","data":{"deeplink":"...","payload":{...}}}.
     */
    @JavascriptInterface
    fun trackInAppAction(inAppData: String?) {
        SMTLogger.v(tag, "trackInAppClick called with inApp data: $inAppData")
        inAppData?.let { data ->
            handleInAppData(data)
        }
    }

    /**
     * This and the next three helpers only log and forward to the opt-in listener, and do nothing
     * when it is null.
     */
    private fun allowPushPermission(context: Context) {
        SMTLogger.v(tag, "Allow Button clicked")
        optInActionListener?.allowPushPermission(context)
    }

    private fun denyPushPermission(context: Context) {
        SMTLogger.v(tag, "dont allow Button")
        optInActionListener?.denyPushPermission(context)
    }

    private fun askPushPermission(context: Context) {
        SMTLogger.v(tag, "askSmartechPNPermission called")
        optInActionListener?.askPushPermission(context)
    }

    private fun openNotificationSettings(context: Context) {
        SMTLogger.v(tag, "openNotificationSetting called")
        optInActionListener?.openNotificationSettings(context)
    }

    /**
     * Looks up each requested event name in InAppEventStore and replies through onDataReady. For
     * input ["cart","x"] where only cart is stored, the reply is
     * {"callbackId":"SMTPersonalizationCallback","data":{"events":[{"eventName":"cart","payload":{...}}]}}.
     * Names that are empty or not found are skipped. A null or empty string returns with no reply
     * at all.
     */
    private fun sendEventsToJs(eventsArray: String?) {
        try {
            if (eventsArray.isNullOrEmpty()) return
            val eventIds = JSONArray(eventsArray)

            val eventsData = JSONArray()
            for (index in 0 until eventIds.length()) {
                // A non-string element throws here, and the catch then replies with an empty
                // object instead of a partial list.
                val eventId: String = eventIds[index] as String
                var eventDataObject: InAppEvent? = null
                if (eventId.isNotEmpty()) {
                    eventDataObject = InAppEventStore.getInstance(
                        WeakReference(context)
                    ).getEventByName(eventId)
                }

                eventDataObject?.let { dataJson ->
                    val eventName: String = dataJson.eventName
                    // The stored payload is parsed and only its inner payload object is sent; if
                    // that key is missing or not an object, put with null leaves the key out.
                    val eventData: JSONObject? = JSONObject(dataJson.payload).optJSONObject(
                        "payload"
                    )
                    val eventDetails = JSONObject().apply {
                        put("eventName", eventName)
                        put("payload", eventData)
                    }
                    eventsData.put(eventDetails)
                }
            }

            val eventsJs = JSONObject().apply {
                put("callbackId", personalizationAction)
                put(
                    "data", JSONObject().apply {
                        put(
                            "events",
                            if (eventsData.length() > 0) eventsData else JSONArray()
                        )
                    }
                )
            }

            inAppActionListener?.onDataReady(eventsJs)
        } catch (throwable: Throwable) {
            SMTLogger.printStackTrace(throwable)
            // The page still gets a reply, but without callbackId or data.
            inAppActionListener?.onDataReady(JSONObject())
        }
    }

    /**
     * Stores attribution from the URL, then reports event id 42 with the rule and URL when a rule
     * is present. Errors are logged and do not stop the click.
     */
    private fun updateAttribution(url: String) {
        try {
            SMTCommonUtility.updateAttributionParams(context, url)
            inAppRule?.let {
                inAppActionListener?.onInAppEvent(
                    42,
                    it,
                    url
                )
            }
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
        }
    }

    /**
     * Parses one action message and dispatches on actionId. Unparseable JSON is logged and nothing
     * else happens. Missing fields fall back to empty strings or an empty payload; for example, a
     * track action without eventName calls trackEvent with an empty name.
     */
    private fun handleInAppData(inAppData: String) {
        try {
            val inAppDataJson: JSONObject = try {
                JSONObject(inAppData)
            } catch (throwable: Throwable) {
                printParsingError(throwable)
                return
            }

            val actionId: String = inAppDataJson.optString("actionId")
            val data: JSONObject? =
                inAppDataJson.optJSONObject("data")
            val deeplink: String =
                data?.optString("deeplink") ?: ""
            val eventName: String =
                data?.optString("eventName") ?: ""
            SMTLogger.v(tag, "trackInAppAction called with action: $actionId")

            val payload: JSONObject =
                data?.optJSONObject("payload")
                    ?: JSONObject()

            // Any actionId not listed, including the invalid-action constant, dismisses the
            // message the same way a close does.
            when (actionId) {
                // The payload is passed on as JSON text to the custom listener and the broadcast.
                clickAction -> handleInAppClick(deeplink, payload.toString())
                closeAction -> inAppActionListener?.onInAppDismissed(true)
                showMessageAction -> {
                    inAppActionListener?.onMessageShown()
                    // Both listeners are told, the in-app listener first.
                    optInActionListener?.onMessageShown()
                }
                // Payload keys become event properties through jsonToMap; the profile action below
                // uses them the same way.
                trackEventAction -> Smartech.getInstance(
                    WeakReference(context)
                ).trackEvent(eventName, jsonToMap(payload))
                profilePushAction -> Smartech.getInstance(WeakReference(context))
                    .updateUserProfile(jsonToMap(payload))
                personalizationPayloadAction -> {
                    val eventNames: JSONArray =
                        payload.optJSONArray("eventNames")
                            ?: JSONArray()
                    // Round-trips through toString because sendEventsToJs takes raw JSON text.
                    sendEventsToJs(eventNames.toString())
                }
                doubleOptInAction -> allowPushPermission(context)
                doubleOptOutAction -> denyPushPermission(context)
                openDeviceSettingsAction -> openNotificationSettings(context)
                showNativePromptAction -> askPushPermission(context)
                else -> inAppActionListener?.onInAppDismissed(true)
            }
        } catch (throwable: Throwable) {
            printParsingError(throwable)
        }
    }

    private fun printParsingError(throwable: Throwable) {
        SMTLogger.printStackTrace(throwable)
        SMTLogger.e(tag, "Opt in Parsing Error: ${throwable.message}")
    }

    /**
     * Copies top-level keys as they are: nested objects and arrays stay JSONObject or JSONArray,
     * and JSON null stays JSONObject.NULL rather than Kotlin null. A null input gives an empty
     * map.
     */
    private fun jsonToMap(jsonObject: JSONObject?): HashMap<String, Any?> {
        val resultMap = HashMap<String, Any?>()
        jsonObject ?: return resultMap

        val keysIterator: Iterator<String> = jsonObject.keys()
        while (keysIterator.hasNext()) {
            val key: String = keysIterator.next()
            val value: Any? = jsonObject[key]
            resultMap[key] = value
        }

        return resultMap
    }

    /**
     * Handles a click with its deeplink and the page's custom payload as JSON text. The
     * custom-listener stage and the broadcast-and-open stage each have their own try, so a failure
     * in the first does not block the second. A non-empty link always ends with
     * onInAppDismissed(false); a blank link only clears isActive and sends no dismissal.
     */
    private fun handleInAppClick(url: String, customPayload: String) {
        SMTLogger.v(tag, "IAM clicked payload: $customPayload intentAction: $url")
        var finalUrl = url

        if (finalUrl.isNotEmpty()) {
            try {
                // Attribution and the custom listener both receive the link as given, before the
                // SMS rewrite.
                updateAttribution(url)
                // SMS links need "?body" instead of "&body" to carry the message text
                if ("sms:[0-9]*.&body=(?s:.)*".toRegex().containsMatchIn(finalUrl)) {
                    // Example: sms:12345&body=Hi becomes sms:12345?body=Hi. Every &body in the
                    // link is replaced, and the backslash makes the question mark literal in the
                    // replacement.
                    finalUrl = finalUrl.replace("&body".toRegex(), "\\?body")
                }

                try {
                    if (inAppCustomHtmlListener != null) {
                        inAppCustomHtmlListener.onCustomHtmlInAppClick(url, customPayload)
                        InAppActionUtility.handleCustomHtmlClick(inAppCustomHtmlListener, customPayload)
                    }
                } catch (ex: Throwable) {
                    SMTLogger.printStackTrace(ex)
                }

                try {
                    SMTLogger.i(tag, "IAM Custom payload from html: $customPayload")
                    inAppRule?.let {
                        SMTLogger.i(
                            tag, "IAM Custom payload from Inapp rule: " +
                                    it.ruleDetails.customPayload
                        )
                    }

                    val isAppInForeground = InAppActionUtility.isAppInForeground(context)
                    // When the app is in the background and InAppActionUtility does not treat the
                    // link as a deeplink, only the broadcast carries the link and nothing is
                    // opened here. Otherwise the broadcast carries no link and the link is opened
                    // below.
                    if (!isAppInForeground && !InAppActionUtility.isDeeplink(finalUrl)) {
                        // The app handles the deeplink itself through the broadcast
                        inAppRule?.let {
                            SMTDeepLinkHandler.smtSendBroadcast(
                                context, SMTDeepLinkHandler.getSmtDeeplinkBroadcastIntent(
                                    context,
                                    finalUrl,
                                    InAppActionUtility.formatPushPayload(
                                        customPayload,
                                        it.ruleDetails.customPayload
                                    ),
                                    null, "InAppMessage"
                                ), "InAppMessage"
                            )
                        }
                    } else {
                        SMTLogger.internal(tag, "IAM deeplink handle by SDK")
                        inAppRule?.let {
                            SMTDeepLinkHandler.smtSendBroadcast(
                                context, SMTDeepLinkHandler.getSmtDeeplinkBroadcastIntent(
                                    context,
                                    null,
                                    InAppActionUtility.formatPushPayload(
                                        customPayload,
                                        it.ruleDetails.customPayload
                                    ),
                                    null, "InAppMessage"
                                ), "InAppMessage"
                            )
                        }

                        // Posted to the main looper to run 50 ms later, so it starts after this
                        // method has reported the dismissal. It runs even when inAppRule is null.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { openDeepLinkIntent(finalUrl) },
                            50L
                        )
                    }
                } catch (ex: Throwable) {
                    SMTLogger.printStackTrace(ex)
                }
            } catch (ex: Throwable) {
                SMTLogger.printStackTrace(ex)
            }

            // Reached even when a stage above threw, so the host hears of the click dismissal with
            // false, unlike the close action's true.
            isActive = false
            inAppActionListener?.onInAppDismissed(false)
        } else {
            isActive = false
            SMTLogger.w(tag, "IAM click not performed as the deeplink value is blank.")
        }
    }

    /**
     * Encodes the link only when InAppActionUtility judges it a valid URL, then starts an
     * ACTION_VIEW intent from the current activity. With no current activity nothing opens.
     * Failures, such as no app handling the URI, are logged.
     */
    private fun openDeepLinkIntent(finalUrl: String) {
        try {
            SMTLogger.internal(tag, "IAM deeplink before encoding: $finalUrl")
            val deeplink: String =
                if (InAppActionUtility.isValidUrl(finalUrl)) {
                    InAppActionUtility.encodeUrl(finalUrl)
                } else {
                    finalUrl
                }
            SMTLogger.internal(tag, "IAM final deeplink after encoding: $deeplink")

            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            InAppActionUtility.getCurrentActivity()
                ?.startActivity(browserIntent)
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
        }
    }
}
