/*
 * Response payload for a liveness query: result text, Long query time, Double score and query id.
 */
package id.co.alrozo.models.response.galvimex

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so, unlike the sibling models, there is no no-argument constructor.
 */
data class LivenessDetectionResultResponseModel (
    @SerializedName("detectionResult")
    var detectionResult: String,

    @SerializedName("queryTime")
    var queryTime: Long,

    @SerializedName("livenessScore")
    var livenessScore: Double,

    @SerializedName("queryId")
    var queryId: String,
)
