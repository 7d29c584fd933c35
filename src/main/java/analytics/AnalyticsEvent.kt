package analytics

import analytics.params.BaseParams
import analytics.params.RequestValues
import android.content.Context

/** One analytics event, built and sent the way app.analytics2.AnalyticsTracker sends them. */
class AnalyticsEvent private constructor() {

    /**
     * Collects an event's name, its values ([payload], or [properties] as some screens call them:
     * a RequestValues, or an EventPayload of analytics parameters) and the user it is sent under.
     * Values that are neither are not sent.
     */
    class Builder<T>(
        private val context: Context,
        var eventName: String,
        var payload: Any?,
        private var username: String?,
    ) {
        var properties: Any?
            get() = payload
            set(value) {
                payload = value
            }

        fun setUserId(userId: String?) {
            username = userId
        }

        fun send() {
            val values = when (val p = payload) {
                is RequestValues<*> -> p
                is EventPayload<*> -> (p.params as? BaseParams)?.let { RequestValues(it, p.additionalDataHashed) }
                else -> null
            }
            val tracker = app.analytics2.AnalyticsTracker.Builder(context, eventName, values, null)
            if (username != null) tracker.setUsername(username)
            tracker.send()
        }
    }
}
