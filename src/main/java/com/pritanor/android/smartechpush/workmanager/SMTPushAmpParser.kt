/*
 * Turns a push-amp network response into an SMTPushAmpResponse by parsing its JSON body once into
 * a root object and then reading each field in its own try block. Because of this, a bad or absent
 * field is logged through SMTLogger while the other fields are still filled. Every failure is
 * caught as Throwable and logged rather than rethrown, and the response object is returned in
 * every handled case.
 */
package com.pritanor.android.smartechpush.workmanager

import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.network.models.SMTResponse
import com.pritanor.android.smartechpush.workmanager.models.SMTPushAmpResponse
import org.json.JSONArray
import org.json.JSONObject

internal class SMTPushAmpParser {

    private val TAG = "SMTPushAmpParser"

    private val KEY_PUSH_AMP_DATA: String = "pushAmpData"
    private val KEY_PUSH_AMP_ENABLED: String = "pa_enable"
    private val KEY_PUSH_AMP_INTERVAL: String = "pa_freq"
    private val KEY_PUSH_AMP_NOTIFICAIONS: String = "notifications"
    private val KEY_PUSH_AMP_SCHEDULED_NOTIFICAIONS = "schPn"
    private val KEY_PUSH_AMP_REMOVE_SCH_NOTIFICATIONS = "rmSchPn"

    internal fun parse(networkResponse: SMTResponse): SMTPushAmpResponse {
        val response = SMTPushAmpResponse()

        // A null body returns a fresh response with neither the API type ID nor pushAmpData set.
        networkResponse.response ?: kotlin.run {
            SMTLogger.v(TAG, "PushAmp response is null")
            return response
        }

        try {
            // This is copied before the JSON is parsed, so a malformed body still leaves the type
            // ID on the returned response.
            response.smtApiTypeID = networkResponse.smtApiTypeID
            // Invalid JSON throws here, and the outer catch then returns the response with
            // pushAmpData left unset.
            val response_root = JSONObject(networkResponse.response ?: "")
            try {
                // This is created before any key is read, so once the body parses, pushAmpData is
                // non-null even if every key is absent.
                response.pushAmpData = SMTPushAmpResponse.PushAmpData()
                try {
                    val isPushAmpEnabled = response_root.optInt(KEY_PUSH_AMP_ENABLED, 0)
                    // The flag is true only for exactly 1: a missing key gives 0 and so false, and
                    // a value of 2 is also false.
                    response.pushAmpData?.paEnabled = isPushAmpEnabled != 0 && isPushAmpEnabled == 1
                } catch (ex: Throwable) {
                    SMTLogger.printStackTrace(ex)
                }

                try {
                    response.pushAmpData?.paInterval = response_root.optInt(KEY_PUSH_AMP_INTERVAL)
                } catch (ex: Throwable) {
                    SMTLogger.printStackTrace(ex)
                }

                try {
                    // getJSONArray throws when the key is missing or not an array, which leaves
                    // notificationString untouched; an empty array instead stores an empty list.
                    val notificationArray: JSONArray = response_root.getJSONArray(KEY_PUSH_AMP_NOTIFICAIONS)
                    val notification = java.util.ArrayList<String>()

                    if (notificationArray.length() > 0) {

                        for (i in 0 until notificationArray.length()) {

                            // Each element is kept as its toString text, so a nested object
                            // becomes its JSON string form.
                            notification.add(notificationArray.get(i).toString())
                        }
                    }

                    response.pushAmpData?.notificationString = notification
                } catch (ex: Throwable) {
                    SMTLogger.printStackTrace(ex)
                }

                try {
                    // The has check skips a missing schPn key without logging a stack trace,
                    // unlike notifications; a present non-array value still throws and is logged.
                    if (response_root.has(KEY_PUSH_AMP_SCHEDULED_NOTIFICAIONS)) {
                        val scheduledNotificationArray: JSONArray = response_root.getJSONArray(KEY_PUSH_AMP_SCHEDULED_NOTIFICAIONS)
                        val schedulednotification = ArrayList<String>()

                        if (scheduledNotificationArray.length() > 0) {

                            for (i in 0 until scheduledNotificationArray.length()) {

                                schedulednotification.add(scheduledNotificationArray.get(i).toString())
                            }
                        }
                        response.pushAmpData?.scheduledNotification = schedulednotification
                    }
                } catch (ex: Throwable) {
                    SMTLogger.printStackTrace(ex)
                }

                try {
                    if (response_root.has(KEY_PUSH_AMP_REMOVE_SCH_NOTIFICATIONS)) {
                        val removeScheduledNotificationArray: JSONArray = response_root.getJSONArray(KEY_PUSH_AMP_REMOVE_SCH_NOTIFICATIONS)
                        val removeScheduledNotification = ArrayList<String>()

                        if (removeScheduledNotificationArray.length() > 0) {

                            for (i in 0 until removeScheduledNotificationArray.length()) {

                                removeScheduledNotification.add(removeScheduledNotificationArray.get(i).toString())
                            }
                        }
                        response.pushAmpData?.removeScheduledNotification = removeScheduledNotification
                    }
                } catch (ex: Throwable) {
                    SMTLogger.printStackTrace(ex)
                }
            } catch (ex: Throwable) {
                SMTLogger.printStackTrace(ex)
            }
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
        }

        return response
    }
}
