package events

/** Posted on the event bus when the user's funds changed: the coin asset detail reloads its feature access. */
class FundUpdateEvent
