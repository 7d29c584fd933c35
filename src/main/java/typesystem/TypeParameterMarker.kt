/*
 * Marker with no members; getParameterAt returns it, and two queries accept it as null.
 */
package typesystem

internal interface TypeParameterMarker
