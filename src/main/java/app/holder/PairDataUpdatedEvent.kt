package app.holder

/** Posted when the trade screen has new data for the selected pair. */
class PairDataUpdatedEvent
