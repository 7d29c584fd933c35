/*
 * Marker refining CapturedType, taken by the variance and argument queries of TypeSystemContext.
 */
package typesystem

internal interface ProjectedType : CapturedType
