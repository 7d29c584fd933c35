package app.analytics

/**
 * The KYC field timers under the names the KYC form listeners use. Every call hands on to
 * analytics.Analytics, so these traces and the ones other screens start are one set of timers.
 */
object Analytics {

    @JvmStatic
    fun getInstance(): analytics.Analytics = analytics.Analytics.getInstance()

    @JvmStatic
    fun startDuration(name: String) = analytics.Analytics.startTimer(name)

    @JvmStatic
    fun endDuration(name: String) = analytics.Analytics.stopTimer(name)

    @JvmStatic
    fun startDurationTrace(name: String) = analytics.Analytics.startTimer(name)

    @JvmStatic
    fun stopDurationTrace(name: String) = analytics.Analytics.stopTimer(name)

    /** Records the event; a running timer of that name is stopped with it. */
    @JvmStatic
    fun track(name: String) = analytics.Analytics.logEvent(name)
}
