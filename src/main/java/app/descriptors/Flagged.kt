/*
 * Adds a flag state and an optional owning element to a callable.
 */
package app.descriptors

interface Flagged : Callable2 {
    val isFlagSet: Boolean
    val flagOwner: Owned?
}
