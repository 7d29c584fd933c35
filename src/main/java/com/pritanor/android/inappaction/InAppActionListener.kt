/*
 * Declares the callbacks that InAppJsBridge uses to report page actions: tracked in-app events,
 * shown and dismissed notices, and data prepared for the page.
 */
package com.pritanor.android.inappaction

import com.pritanor.android.inappmodel.InAppRule
import org.json.JSONArray
import org.json.JSONObject

internal interface InAppActionListener {

    fun onInAppEvent(
        eventId: Int,
        inAppRule: InAppRule,
        url: String? = null
    )

    fun onMessageShown()
    fun onEventsReady(events: JSONArray)
    fun onDataReady(data: JSONObject)
    fun onInAppDismissed(isRecordInAppDismissEent: Boolean)
}
