/*
 * Marker over TypeBase, accepted by getSubtypeBounds and getSuperBounds.
 */
package typesystem

internal interface SuperTypeBound : TypeBase
