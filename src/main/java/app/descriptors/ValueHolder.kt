package app.descriptors

/**
 * Declares a named element carrying a non-null value of any type.
 */
interface ValueHolder : Named {
    val value: Any
}
