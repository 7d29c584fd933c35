/*
 * Marker layered on CapturedType; TypeSystemContext.getEnhancedType accepts it.
 */
package typesystem

internal interface EnhancedType : CapturedType
