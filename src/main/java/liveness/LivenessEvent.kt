package liveness

sealed class LivenessEvent {
    object Started : LivenessEvent()
    object Failed : LivenessEvent()
    /**
     * Sent only after the result screen launch succeeds.
     */
    object Completed : LivenessEvent()

    /**
     * A camera screen's trip to the background and back: the [app.events.LivenessEvent] states
     * that EventBusLifecycle carries, under this class's name as the country and camera screens
     * post them.
     */
    companion object {
        @JvmField val Paused = app.events.LivenessEvent.Paused
        @JvmField val Resumed = app.events.LivenessEvent.Resumed
        @JvmField val Reset = app.events.LivenessEvent.Reset
    }
}
