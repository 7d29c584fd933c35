/*
 * Three constants; TypeSystemContext.getVariance returns one of these for a projection.
 */
package typesystem

internal enum class InferenceMode {FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION}
