package app.holder

/** Posted when the trade screen switched to another pair. */
class PairChangedEvent
