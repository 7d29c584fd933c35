/*
 * Describes a generic callable that also lists TypeParameter arguments.
 */
package app.descriptors

interface ConstructorLike : Callable2, Generic {
    val typeArguments: List<TypeParameter>?
}
