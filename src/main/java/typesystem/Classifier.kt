/*
 * Root marker with no members, extended by ClassifierType, TypeMarker and TypeParameterBound.
 */
package typesystem

internal interface Classifier
