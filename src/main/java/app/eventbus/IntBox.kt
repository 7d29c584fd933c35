package app.eventbus

/**
 * Mutable holder for an integer value.
 */
class IntBox(
    var value: Int
)
