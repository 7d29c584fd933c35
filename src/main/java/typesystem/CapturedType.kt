/*
 * Marker interface with no members that adds the captured-type role to TypeBase.
 */
package typesystem

internal interface CapturedType : TypeBase
