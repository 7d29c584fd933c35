package app.eventbus

/**
 * Holds a boolean flag.
 */
class BooleanBox(
    val flag: Boolean
)
