package events

/** Posted on the event bus to bring the lite main screen to its wallet tab. */
class SwitchTabEvent
