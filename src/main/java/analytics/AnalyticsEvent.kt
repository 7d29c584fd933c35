package analytics

import analytics.params.BaseParams
import analytics.params.RequestValues
import android.content.Context

/** One analytics event, built and sent the way app.analytics2.AnalyticsTracker sends them. */
class AnalyticsEvent private constructor() {

    /**
     * Collects an event's name, its values ([payload], or [properties] as some screens call them)
     * and the user it is sent under. Values that are not analytics parameters are not sent.
     */
    class Builder<T>(
        private val context: Context,
        var eventName: String,
        var payload: EventPayload<*>?,
        private var username: String?,
    ) {
        var properties: EventPayload<*>?
            get() = payload
            set(value) {
                payload = value
            }

        fun setUserId(userId: String?) {
            username = userId
        }

        fun send() {
            val values = payload?.let { p ->
                (p.params as? BaseParams)?.let { RequestValues(it, p.additionalDataHashed) }
            }
            val tracker = app.analytics2.AnalyticsTracker.Builder(context, eventName, values, null)
            if (username != null) tracker.setUsername(username)
            tracker.send()
        }
    }
}
