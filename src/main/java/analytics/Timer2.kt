package analytics

import android.os.SystemClock

/**
 * A stopwatch that adds up the time between each start and the stop or pause after it. Starting a
 * running timer, or stopping a stopped one, changes nothing.
 */
class Timer2 {
    /** What the timer measures, free for the owner to set. */
    var tag: Any? = null

    private var total = 0L
    private var runningSince = -1L

    val isRunning: Boolean
        get() = runningSince >= 0

    fun start() {
        if (!isRunning) runningSince = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (isRunning) {
            total += SystemClock.elapsedRealtime() - runningSince
            runningSince = -1L
        }
    }

    fun reset() {
        total = 0L
        runningSince = -1L
    }

    /** Milliseconds counted so far, the running stretch included. */
    val elapsed: Long
        get() = total + if (isRunning) SystemClock.elapsedRealtime() - runningSince else 0L
}
