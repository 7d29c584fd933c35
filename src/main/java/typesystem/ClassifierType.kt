/*
 * Marker interface narrowing Classifier; TypeSystemContext.getClassifierType takes it.
 */
package typesystem

internal interface ClassifierType : Classifier
