package lifecycleevents

/** The camera screens' trips to the background and back ([app.events.LivenessEvent]), under the name the KITAS photo screen matches them by. */
object LivenessEvent {
    @JvmField
    val Paused: app.events.LivenessEvent = app.events.LivenessEvent.Paused

    @JvmField
    val Resumed: app.events.LivenessEvent = app.events.LivenessEvent.Resumed
}
