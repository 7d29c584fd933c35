/*
 * Root marker with no members, beneath CapturedType and SuperTypeBound.
 */
package typesystem

internal interface TypeBase
