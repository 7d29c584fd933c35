/*
 * Adds upper bounds, as FunctionLike items, to a scoped, named declaration.
 */
package app.descriptors

interface Bounded : Scoped {
    val upperBounds: Collection<FunctionLike>
}
