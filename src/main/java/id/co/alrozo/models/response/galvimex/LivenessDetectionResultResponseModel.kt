package id.co.alrozo.models.response.galvimex

import jc.b_2

/**
 * Unlike the other response models, this one has no defaults, so all four values must be supplied.
 */
data class LivenessDetectionResultResponseModel (
    @b_2("detectionResult")
    var detectionResult: String,

    @b_2("queryTime")
    var queryTime: Long,

    @b_2("livenessScore")
    var livenessScore: Double,

    @b_2("queryId")
    var queryId: String,
)
