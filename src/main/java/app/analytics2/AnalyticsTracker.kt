package app.analytics2

import account2.AccountManager
import analytics.EventPayload
import analytics.params.BaseParams
import analytics.params.RequestValues
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.logs.AppLogger
import app.prefs.AppSettings
import app.prefs.DeviceIdentity
import database2.PrefsHelper
import app.util.AppConstants
import com.appsflyer.AppsFlyerLib
import hashing.AssertFormatter
import id.co.alrozo.core.core_analytics.helpers.NativeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preferences.UserPreferences

class AnalyticsTracker {

    /**
     * send() changes _values in place, setting additionalDataHashed, additionalValues and appMode,
     * before anything is sent.
     */
    data class Builder(
        val _context: Context,
        var _eventName: String = "",
        var _values: RequestValues<out BaseParams>? = null,
        var _username: String? = null,
    ) {

        /** The event name under the name the callers set it by. */
        var eventName: String
            get() = _eventName
            set(value) { _eventName = value }

        /** The request values under the name the callers set them by. */
        var values: RequestValues<out BaseParams>?
            get() = _values
            set(value) { _values = value }

        /** [eventName] under the other name some callers set it by. */
        var event: String
            get() = _eventName
            set(value) { _eventName = value }

        /** [values] under the other names the callers set them by. */
        var params: RequestValues<out BaseParams>?
            get() = _values
            set(value) { _values = value }

        /**
         * The values, set either as [RequestValues] or as an [EventPayload] (the form some screens
         * build them in: its parameters, an event's BaseParams, and hashed extra data become the
         * request values).
         */
        var payload: Any?
            get() = _values
            set(value) {
                _values = when (value) {
                    is EventPayload<*> -> RequestValues(value.params as BaseParams, value.additionalDataHashed)
                    else -> value as RequestValues<out BaseParams>?
                }
            }

        /** [payload] under the other name some screens set it by. */
        var data: Any?
            get() = payload
            set(value) { payload = value }

        var request: RequestValues<out BaseParams>?
            get() = _values
            set(value) { _values = value }

        var requestValues: RequestValues<out BaseParams>?
            get() = _values
            set(value) { _values = value }

        var value: RequestValues<out BaseParams>?
            get() = _values
            set(value) { _values = value }

        /** [eventName], [values] and [send] under the names the wallet page's event gate uses. */
        var key: String
            get() = _eventName
            set(value) { _eventName = value }

        var handler: RequestValues<out BaseParams>?
            get() = _values
            set(value) { _values = value }

        /** [eventName] and [values] under the names the lite market list sets them by. */
        var name: String
            get() = _eventName
            set(value) { _eventName = value }

        var properties: RequestValues<out BaseParams>?
            get() = _values
            set(value) { _values = value }

        fun run() = send()

        /** [send] under the name some callers use. */
        fun track() = send()

        /** The chained forms some callers set the name and the values by. */
        fun eventName(name: String): Builder = apply { _eventName = name }

        @JvmName("withEventName")
        fun setEventName(name: String): Builder = apply { _eventName = name }

        fun values(values: RequestValues<out BaseParams>?): Builder = apply { _values = values }

        fun setEventProperties(values: RequestValues<out BaseParams>?): Builder = apply { _values = values }

        @JvmName("withEvent")
        fun setEvent(name: String): Builder = apply { _eventName = name }

        @JvmName("withValue")
        fun setValue(values: RequestValues<out BaseParams>?): Builder = apply { _values = values }

        fun buildAndSend() = send()

        companion object {
            /** Readies a builder before it is sent: the username comes from the loaded profile. */
            fun prepare(builder: Builder) = builder.loadUsername()

            /** The same, under the name the earn screen calls it by. */
            fun loadUsername(builder: Builder) = builder.loadUsername()
        }

        fun setUsername(username : String?) {
            // A null username is turned into the text "null" before hashing, so _username is never
            // null after this call.
            this._username = AssertFormatter.hash(username + NativeHelper.salt())
        }

        fun send() {
            if(_username != null) {
                _values?.baseValues?.username = _username ?: ""
            }
            /**
             * Add additional Information
             */
            _values?.let { values ->
                val currentAccountUsername =  AccountManager.getHashedAccountId(_context)
                val currentAccountEmail =  AccountManager.getHashedIdentifier(_context)

                // This map holds hashed account ids and goes only into the af map.
                values.additionalDataHashed = HashMap<String, Any?>().apply {
                    put("device_id", DeviceIdentity.getDeviceId(_context))
                    put("unique_device_id", AssertFormatter.hash("${Settings.Secure.getString(_context.contentResolver, Settings.Secure.ANDROID_ID)}+${Build.SERIAL}"))
                    // An empty id is left out rather than sent as an empty value.
                    if(currentAccountUsername.isNotEmpty()) { put("username", currentAccountUsername)}
                    if(currentAccountEmail.isNotEmpty()) { put("email", currentAccountEmail)}
                    put("ip_address", PrefsHelper.SharedPrefsCache().getCachedString(_context, "Shared_PREF_KEY_IP_ADDRESS", "cache_data") ?: "")
                }
            }

            _values?.let { values ->
                val currentAccountUsername = AccountManager.getAccountLiveData()?.value?.profile?.username ?: ""
                val currentAccountEmail = AccountManager.getAccountLiveData()?.value?.profile?.email ?: ""

                // This map holds the plain profile username and email and goes only into the
                // netcore map.
                values.additionalValues = HashMap<String, Any?>().apply {
                    put("device_id", DeviceIdentity.getDeviceId(_context))
                    put("unique_device_id", AssertFormatter.hash("${Settings.Secure.getString(_context.contentResolver, Settings.Secure.ANDROID_ID)}+${Build.SERIAL}"))
                    if(currentAccountUsername.isNotEmpty()) { put("username", currentAccountUsername)}
                    if(currentAccountEmail.isNotEmpty()) { put("email", currentAccountEmail)}
                    put("ip_address", PrefsHelper.SharedPrefsCache().getCachedString(_context, "Shared_PREF_KEY_IP_ADDRESS", "cache_data") ?: "")
                }
            }

            /**
             * Add Mode Information
             */
            _values?.baseValues?.let { baseValues ->
                val settings = try {
                    // A failed read or cast gives null, so the mode falls back to LITE.
                    PrefsHelper.SharedPrefsCache().getCachedObject(_context, UserPreferences::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data") as UserPreferences?
                } catch (e: Exception) {
                    null
                }
                val liteProMode = try {
                    settings?.liteProMode ?: 0
                } catch (e: Exception) {
                    0
                }
                // Only liteProMode 1 counts as PRO. Every other value, including 0, is LITE.
                baseValues.appMode = if (liteProMode == 1) "PRO" else "LITE"
            }


            /**
             * -----------
             * INIT DATA
             * -----------
             */
            val context = _context
            val eventName = _eventName
            val requestValues = _values
            // When _values is null, nothing is sent or logged.
            if (requestValues != null) {
                val af = HashMap<String, Any?>()
                // The additional maps are put in after baseValues, so their entries win on a key
                // clash.
                af.putAll(requestValues.baseValues.toMap())
                requestValues.additionalDataHashed?.let { af.putAll(it) }

                val netcore = HashMap<String, Any?>()
                netcore.putAll(requestValues.baseValues.toMap())
                requestValues.additionalValues?.let { netcore.putAll(it) }



                /**
                 * ------------
                 * SEND DATA
                 * ------------
                 */
                if(!localOnly && !AppSettings.isWhitelisted(context)) {

                    /**
                     * Appsflyer
                     */
                    AppsFlyerLib.getInstance().logEvent(context.applicationContext, eventName, af)

                    /**
                     * AppsFlyer (coroutine)
                     */
                    CoroutineScope(Dispatchers.Default).launch {
                        // af also goes out through this job on Dispatchers.Default, in addition to
                        // the direct logEvent call above.
                        AppsflyerSendEventJob(af = af, eventName = eventName, context = context).run()
                    }

                    /**
                     * NETCORE
                     */
                    CoroutineScope(Dispatchers.IO).launch {
                        NetcoreSendEventJob(eventName = eventName, netcore).run()
                    }
                }else {
                    context.packageName
                    // When localOnly is set or the context is whitelisted, the event is only
                    // logged locally with the af map.
                    AppLogger.addLog(eventName, af, context.javaClass.simpleName)
                }
            }
        }

        /**
         * With no profile, the hashed text "null" becomes the username.
         */
        fun loadUsername() = setUsername(AccountManager.getAccountLiveData().value?.profile?.username)
    }

    companion object {
        /**
         * This is a global switch: while it is true, send() on every builder only logs locally.
         */
        @JvmField
        var localOnly = false

        /**
         * A [Builder] for callers that name the parameters' type, e.g. Builder<NotificationParam>(ctx):
         * the values are set later, so the type only documents them.
         */
        @Suppress("UNUSED_TYPE_PARAMETER")
        fun <T> Builder(
            context: Context,
            eventName: String = "",
            values: RequestValues<out BaseParams>? = null,
            username: String? = null,
        ): Builder = Builder(_context = context, _eventName = eventName, _values = values, _username = username)

        /** The same builder, under the name the lite market list builds its events by. */
        @Suppress("UNUSED_TYPE_PARAMETER")
        fun <T> Event(
            context: Context,
            eventName: String = "",
            values: RequestValues<out BaseParams>? = null,
            username: String? = null,
        ): Builder = Builder(_context = context, _eventName = eventName, _values = values, _username = username)
    }
}
