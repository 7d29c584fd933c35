package event

/**
 * A camera screen's lifecycle (app.eventbus.EventBusLifecycle.lifecycle) under the names the KYC
 * nationality step reads it by: Started when the screen comes back to the foreground, Stopped
 * when it goes to the background.
 */
object LivenessEvent {
    @JvmField
    val Started: app.events.LivenessEvent = app.events.LivenessEvent.Resumed

    @JvmField
    val Stopped: app.events.LivenessEvent = app.events.LivenessEvent.Paused
}
