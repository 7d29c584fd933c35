/*
 * Marker with no members, used as the element type of TypeArgumentList.
 */
package typesystem

internal interface TypeParameterRef
