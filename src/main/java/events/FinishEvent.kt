package events

/** Posted on the event bus to close the screens that subscribe to it. Open, for [IntentReloadEvent]. */
open class FinishEvent
