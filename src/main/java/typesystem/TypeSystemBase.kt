/*
 * Single-method base: isSubtype takes the supertype first, then the subtype.
 */
package typesystem

internal interface TypeSystemBase {
    fun isSubtype(superType: CapturedType, subType: CapturedType): Boolean
}
