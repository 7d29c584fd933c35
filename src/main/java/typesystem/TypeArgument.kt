/*
 * Marker with no members; TypeArgumentList implements it and getProjection accepts it.
 */
package typesystem

internal interface TypeArgument
