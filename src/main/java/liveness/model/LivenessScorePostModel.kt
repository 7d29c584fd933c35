package liveness.model

import jc.b_2

data class LivenessScorePostModel(
    @b_2("livenessId")
    private val livenessId: String
) {

    /**
     * The label ends in "Rev" rather than matching the class name.
     */
    override fun toString(): String {
        return "LivenessScorePostModelRev(livenessId=$livenessId)"
    }

}
