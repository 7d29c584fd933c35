package liveness.model

import jc.b_2

/**
 * detectionResult and queryId have no defaults; livenessScore defaults to 0.0.
 */
data class LivenessScoreModel(
    @b_2("detectionResult")
    var detectionResult: String,
    @b_2("queryTime")
    private var queryTime: Long = 0L,
    @b_2("livenessScore")
    var livenessScore: Double = 0.0,
    @b_2("queryId")
    private var queryId: String
) {
    @JvmName("readDetectionResult")
    fun getDetectionResult(): String {
        return detectionResult
    }

    @JvmName("readLivenessScore")
    fun getLivenessScore(): Double {
        return livenessScore
    }
}
