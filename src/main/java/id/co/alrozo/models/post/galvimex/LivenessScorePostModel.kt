/*
 * Gson request body that carries only a liveness id, sent under the key livenessId.
 */
package id.co.alrozo.models.post.galvimex

import com.google.gson.annotations.SerializedName

data class LivenessScorePostModel(
    @SerializedName("livenessId")
    var livenessId: String
)
