/*
 * Mutable liveness result whose fields all have defaults, so it has a no-argument constructor.
 */
package liveness2

data class LivenessDto(
    var livenessID: String = "",
    var livenessPhotoUrl: String = "",
    var livenessScore: Double = 0.0,
    var isStepThreeVerified: Boolean = false,
)
