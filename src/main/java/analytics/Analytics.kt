package analytics

import analytics.params.BaseParams
import analytics.params.RequestValues
import android.content.Context
import app.analytics3.AnalyticsTimerModel

/**
 * Times the KYC steps and fields (the "ma_kyc_..._duration" names): each name has a timer that
 * adds up the time between its starts and stops, so a field visited twice counts both visits.
 * A timer is made on its first start. Durations are in milliseconds; an unknown name reads 0.
 */
object Analytics {

    private val timers: MutableMap<String, AnalyticsTimerModel> = LinkedHashMap()

    /** The id events are sent under; null until one is set. */
    var userId: String? = null
        private set

    @JvmStatic
    fun getInstance(): Analytics = this

    fun setUserId(id: String?) {
        userId = id
    }

    /** The crash report's custom keys, and the exceptions recorded since the last [flush]. */
    private val reportKeys: MutableMap<String, String> = LinkedHashMap()
    private val pendingExceptions: MutableList<Throwable> = ArrayList()

    /** Adds the payload's values to the crash report's custom keys. */
    @Synchronized
    fun report(payload: reporting.ReportPayload) {
        reportKeys.putAll(payload.values)
    }

    /** The same as [report], under the name sign-out reports by. */
    fun track(payload: reporting.ReportPayload) = report(payload)

    /** The same as [logException], under the name sign-out reports by. */
    fun recordException(throwable: Throwable) = logException(throwable)

    /** Records a non-fatal exception for the next [flush]. */
    @Synchronized
    fun logException(throwable: Throwable) {
        pendingExceptions.add(throwable)
    }

    /**
     * Sends what was recorded: no crash-reporting service is served here, so each exception goes
     * to the log with the user id and the custom keys; then the recorded exceptions are cleared.
     */
    @Synchronized
    fun flush() {
        for (throwable in pendingExceptions) {
            android.util.Log.e("Analytics", "non-fatal for user $userId, keys $reportKeys", throwable)
        }
        pendingExceptions.clear()
    }

    /** Every timer by name, created ones included. */
    @JvmStatic
    @Synchronized
    fun timers(): MutableMap<String, AnalyticsTimerModel> = timers

    @JvmStatic
    fun getTimers(): MutableMap<String, AnalyticsTimerModel> = timers()

    @JvmStatic
    @Synchronized
    fun startTimer(name: String) {
        timers.getOrPut(name) { AnalyticsTimerModel(Timer2().apply { tag = name }) }.timer.start()
    }

    @JvmStatic
    @Synchronized
    fun stopTimer(name: String) {
        timers[name]?.timer?.stop()
    }

    @JvmStatic
    @Synchronized
    fun getDuration(name: String): Long = timers[name]?.timer?.elapsed ?: 0L

    @JvmStatic
    @Synchronized
    fun stopTimers(group: TimerGroup) {
        when (group) {
            TimerGroup.All -> timers.values.forEach { it.timer.stop() }
        }
    }

    @JvmStatic
    @Synchronized
    fun clearTimers(group: TimerGroup) {
        when (group) {
            TimerGroup.All -> timers.clear()
        }
    }

    // The same start and stop under the names the screens use.
    @JvmStatic fun startDuration(name: String) = startTimer(name)
    @JvmStatic fun logDurationStart(name: String) = startTimer(name)
    @JvmStatic fun startTrace(name: String) = startTimer(name)
    @JvmStatic fun resumeTrace(name: String) = startTimer(name)
    /** Marks the start of a field's time, as the field is entered. */
    @JvmStatic fun trackEvent(name: String) = startTimer(name)
    @JvmStatic fun endDuration(name: String) = stopTimer(name)
    @JvmStatic fun stopDuration(name: String) = stopTimer(name)
    @JvmStatic fun logDurationEnd(name: String) = stopTimer(name)
    @JvmStatic fun endTimer(name: String) = stopTimer(name)
    @JvmStatic fun stopTrace(name: String) = stopTimer(name)
    @JvmStatic fun pauseTrace(name: String) = stopTimer(name)
    /** Marks the end of a step's time, as the step is done. */
    @JvmStatic fun logEvent(name: String) = stopTimer(name)

    /** Sends one event with its values, as app.analytics2.AnalyticsTracker.Builder does. */
    class AnalyticsTracker<T : BaseParams>(
        private val context: Context,
        var eventName: String,
        var properties: RequestValues<T>?,
        private val username: String?,
    ) {
        fun send() {
            app.analytics2.AnalyticsTracker.Builder(context, eventName, properties, username).send()
        }
    }
}
