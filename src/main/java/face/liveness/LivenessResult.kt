package face.liveness

import app.liveness.model.LivenessFailureReason

/**
 * A result is either a scored image or an SDK failure, never both.
 */
sealed class LivenessResult {
    data class Score(val image: String, val score: Double) : LivenessResult()
    data class SDK(
        val errorType: LivenessFailureReason?,
        val errorSdk: String,
        val message: String?
    ) : LivenessResult()
}
