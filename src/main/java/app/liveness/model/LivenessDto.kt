/*
 * Mutable holder for one liveness result; every field starts empty or zero.
 */
package app.liveness.model

data class LivenessDto(
    var livenessID: String = "",
    var livenessPhotoUrl: String = "",
    var livenessScore: Double = 0.0,
    var livenessAnalyticsType: String = ""
)
