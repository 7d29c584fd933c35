/*
 * Connects a push SDK to the PushProvider contract. Both SDK instances are fetched when the object
 * is built, each from a weak reference to the given context. initialize must succeed before the
 * other calls are useful: it starts the SDK and registers a listener that hands notifications back
 * to the SDK to render. Incoming messages are then tested with isSmartechMessage, their payloads
 * are flattened by remapPushPayload, and events are forwarded through trackEvent.
 */
package id.co.alrozo.lib.lib_indodax_netcore

import android.app.Application
import android.content.Context

import com.google.firebase.messaging.RemoteMessage
import com.pritanor.android.Smartech
import com.pritanor.android.smartechpush.SmartPush
import com.pritanor.android.smartechpush.notification.SMTNotificationListener

import push.CompletionCallback
import push.PushProvider

import org.json.JSONObject

import java.lang.ref.WeakReference

class NetcoreLib constructor(private  val context: Context) : PushProvider() {

    val smartPush = SmartPush.getInstance(WeakReference(context))

    val smartech = Smartech.getInstance(WeakReference(context))

    override fun initialize(callback: CompletionCallback) {
        try {
            // The context must be an Application, otherwise the cast throws and the catch passes
            // the exception to c.
            smartech.initializeSdk(context as Application)
            smartPush.setSMTNotificationListener(object : SMTNotificationListener {
                override fun getSmartechNotifications(metaData: String, actionId: Int) {
                    smartPush.renderNotification(metaData, actionId)
                }
            })

            // d is reached only when both setup steps finished without throwing.
            callback.d()
        } catch (e: Exception) {
            callback.c(e)
        }
    }

    override fun isSmartechMessage(remoteMessage: RemoteMessage): Boolean {
        return smartPush.isNotificationFromSmartech(JSONObject(remoteMessage.data as Map<*, *>))
    }

    /**
     * Expects data["data"] to hold JSON with a customPayload object. For example,
     * {"title":"Hi","message":"M","customPayload":{"k":"v"}} becomes {k=v, title=Hi, body=M}. Null
     * input or a missing "data" key returns data unchanged. Any JSON error, including a missing
     * customPayload, title or message, also returns the original data.
     */
    override fun remapPushPayload(data: Map<String, String>?): Map<String, String>? {
        return try {
            val dataString = data?.get("data")
            dataString?.let { dataNotification ->
                val json = JSONObject(dataNotification)
                val customPayload = json.getJSONObject("customPayload")
                val map: MutableMap<String, String> = mutableMapOf()

                customPayload.keys().forEach { keyStr ->
                    val value = customPayload.getString(keyStr);
                    map[keyStr] = value;
                }

                // These keys are written after the customPayload keys, so they overwrite custom
                // keys named title or body. Blank values leave those custom keys in place.
                if (!json.getString("title").isNullOrBlank()) {
                    map["title"] = json.getString("title");
                }
                if (!json.getString("message").isNullOrBlank()) {
                    map["body"] = json.getString("message");
                }

                map
            } ?: data
        } catch (e: Exception) {
            data
        }
    }

    override fun trackEvent(eventName: String, attributes: Map<String, Any>?) {
        // With null attributes nothing is sent; otherwise the SDK receives a HashMap copy of them.
        attributes?.let {
            smartech.trackEvent(eventName, HashMap(it))
        }
    }
}
