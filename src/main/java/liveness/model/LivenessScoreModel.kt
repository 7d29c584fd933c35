/*
 * Gson model of a liveness score result. The detection result and score are mutable and readable
 * through readDetectionResult and readLivenessScore, while query time and query ID stay private.
 */
package liveness.model

import com.google.gson.annotations.SerializedName

data class LivenessScoreModel(
    @SerializedName("detectionResult")
    var detectionResult: String,
    @SerializedName("queryTime")
    private var queryTime: Long = 0L,
    @SerializedName("livenessScore")
    var livenessScore: Double = 0.0,
    @SerializedName("queryId")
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
