package state

/** The camera-screen lifecycle events under the names ProvinceActivity posts them by. */
object LivenessEvent {
    @JvmField
    val PAUSED: app.events.LivenessEvent = app.events.LivenessEvent.Paused

    @JvmField
    val RESUMED: app.events.LivenessEvent = app.events.LivenessEvent.Resumed
}
