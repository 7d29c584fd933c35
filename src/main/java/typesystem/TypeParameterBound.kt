/*
 * Classifier marker; TypeSystemContext.toTypeParameter converts it to a reflection object.
 */
package typesystem

internal interface TypeParameterBound : Classifier
