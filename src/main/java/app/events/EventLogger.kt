package app.events

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger

/** Logs an SDK-internal app event (through the Facebook SDK's internal events logger). */
class EventLogger(context: Context) {
    private val logger = InternalAppEventsLogger(context)

    fun logEvent(params: Bundle, event: String) {
        logger.logEventImplicitly(event, params)
    }
}
