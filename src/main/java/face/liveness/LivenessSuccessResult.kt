package face.liveness

/**
 * Every field defaults to empty or zero, so it can be built before values arrive.
 */
data class LivenessSuccessResult(
    var livenessID: String = "",
    var livenessPhotoUrl: String = "",
    var livenessScore: Double = 0.0,
    var livenessAnalyticsType: String = "",
)
