/*
 * Marker interface that adds only the Classifier role.
 */
package typesystem

internal interface TypeMarker : Classifier
