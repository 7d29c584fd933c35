package swipe

/**
 * An event-bus flag of the market detail screen: while [value] is true (a gesture inside a child
 * view is running), the screen's pull-to-refresh stays off.
 */
class BooleanModel(@JvmField val value: Boolean)
