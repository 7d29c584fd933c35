package app.event

/** Posted when the trade confirmation has waited its time out; [value] is the payload, if any. */
class BusEvent(val value: String?)
