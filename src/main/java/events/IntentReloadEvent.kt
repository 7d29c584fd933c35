package events

/** Posted on the event bus to make the pro main screen handle its launch intent again; a [FinishEvent], so the screens over it close. */
class IntentReloadEvent : FinishEvent()
