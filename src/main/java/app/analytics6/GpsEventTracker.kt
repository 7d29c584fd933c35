package app.analytics6

import android.content.Context
import android.os.Bundle
import app.events.EventLogger
import kotlin.random.Random

class GpsEventTracker(context: Context) {

    private val logger = EventLogger(context)

    fun logGpsEvent(params: Bundle, event: String) {
        // Case-sensitive: "gps_fix" logs, "GPS_fix" does not, and unsampled sessions never log.
        if (isEnabled && event.contains("gps", ignoreCase = false))
            logger.logEvent(params, event)
    }

    companion object {
        // Sampled once per process: only a small fraction of sessions log
        private val isEnabled = Random.nextDouble() <= .0001
    }

}
