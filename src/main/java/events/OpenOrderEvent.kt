package events

/** Posted on the event bus when the staking form sends the user to the pro trade page: the main screen reads where to go. */
typealias OpenOrderEvent = IntentReloadEvent
