package id.co.alrozo.models.post.galvimex

import jc.b_2

/**
 * Holds only livenessId, and nothing here checks that it is non-empty.
 */
data class LivenessScorePostModel(
    @b_2("livenessId")
    var livenessId: String
)
