package app.util

/** The chat head's countdown, as [ChatHeadTimer] reports it: the time left and who hears it. */
object ChatTimerState {
    /** Milliseconds left; 0 once the countdown has finished. */
    @JvmField
    var remainingMillis: Long = 0L

    @JvmField
    var listener: Listener? = null

    interface Listener {
        fun onTick(millisUntilFinished: Long)
        fun onFinished()
    }
}
