/*
 * Pairs an optional icon resource id with optional guidance text.
 */
package app.liveness.model

data class LivenessGuidanceModel(
    val iconResId: Int?,
    val text: String?
)
