/*
 * Gson request body carrying only a liveness ID, which toString prints under the
 * LivenessScorePostModelRev label.
 */
package liveness.model

import com.google.gson.annotations.SerializedName

data class LivenessScorePostModel(
    @SerializedName("livenessId")
    private val livenessId: String
) {

    override fun toString(): String {
        return "LivenessScorePostModelRev(livenessId=$livenessId)"
    }

}
