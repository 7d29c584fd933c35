package app.events

/** Lifecycle of a camera screen (liveness or document capture), posted in an EventBusLifecycle. */
sealed class LivenessEvent {
    /** The screen went to the background. */
    object Paused : LivenessEvent()

    /** The screen came back to the foreground. */
    object Resumed : LivenessEvent()

    /** Posted on both resume and pause by a picker screen without a camera (the city list). */
    object Reset : LivenessEvent()
}
