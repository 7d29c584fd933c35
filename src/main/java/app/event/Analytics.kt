package app.event

/** Times a KYC step for analytics, over the shared timers of [analytics.Analytics]. */
object Analytics {
    @JvmStatic
    fun startTimedEvent(name: String) {
        analytics.Analytics.startTimer(name)
    }

    @JvmStatic
    fun endTimedEvent(name: String) {
        analytics.Analytics.stopTimer(name)
    }
}
