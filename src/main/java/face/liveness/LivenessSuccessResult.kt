package face.liveness

/**
 * Every field defaults to empty or zero, so it can be built before values arrive.
 */
data class LivenessSuccessResult(
    var livenessID: String = "",
    var livenessPhotoUrl: String = "",
    var livenessScore: Double = 0.0,
    var livenessAnalyticsType: String = "",
) {
    /** The same result under the names the provider builds it with. */
    constructor(livenessId: String, photoUrl: String, score: Double) :
        this(livenessID = livenessId, livenessPhotoUrl = photoUrl, livenessScore = score)
}
