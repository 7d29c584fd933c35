package tracking

import app.analytics3.AnalyticsTimerModel

/**
 * The KYC step and field timers under the names the KYC screens use; the timers themselves are
 * [analytics.Analytics]'s, so a timer started here is the same one read there.
 */
object Analytics {

    @JvmStatic
    fun getInstance(): analytics.Analytics = analytics.Analytics.getInstance()

    @JvmStatic
    fun timers(): MutableMap<String, AnalyticsTimerModel> = analytics.Analytics.timers()

    @JvmStatic
    fun getDuration(eventName: String): Long = analytics.Analytics.getDuration(eventName)

    @JvmStatic
    fun startTrace(eventName: String) = analytics.Analytics.startTimer(eventName)

    @JvmStatic
    fun stopTrace(eventName: String) = analytics.Analytics.stopTimer(eventName)

    @JvmStatic
    fun startTimedEvent(eventName: String) = analytics.Analytics.startTimer(eventName)

    @JvmStatic
    fun endTimedEvent(eventName: String) = analytics.Analytics.stopTimer(eventName)

    @JvmStatic
    fun startDurationTrace(eventName: String) = analytics.Analytics.startTimer(eventName)

    @JvmStatic
    fun stopDurationTrace(eventName: String) = analytics.Analytics.stopTimer(eventName)

    /** Stops the step's timer: its duration so far is what is reported for it. */
    @JvmStatic
    fun trackDuration(eventName: String) = analytics.Analytics.stopTimer(eventName)

    /** Pauses a timer while its screen is in the background; [resume] carries on adding. */
    @JvmStatic
    fun pause(eventName: String) = analytics.Analytics.stopTimer(eventName)

    @JvmStatic
    fun resume(eventName: String) = analytics.Analytics.startTimer(eventName)

    /** Stops and forgets every timer once their durations have been read and sent. */
    @JvmStatic
    fun flush(mode: FlushMode) {
        when (mode) {
            FlushMode.Default -> {
                analytics.Analytics.stopTimers(analytics.TimerGroup.All)
                analytics.Analytics.clearTimers(analytics.TimerGroup.All)
            }
        }
    }
}

/** Which timers [Analytics.flush] ends. */
enum class FlushMode {
    Default
}
