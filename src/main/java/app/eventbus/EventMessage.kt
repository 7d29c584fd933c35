package app.eventbus

/** An order-book refresh signal: any instance clears the totals and redraws. */
class EventMessage
