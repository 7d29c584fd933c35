/*
 * Describes a callable with a var flag, backing element and makeReadOnly.
 */
package app.descriptors

interface Mutable : Callable2 {
    val isVar: Boolean
    val backingElement: Owned?
    fun makeReadOnly()
}
