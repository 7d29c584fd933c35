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

    /** The provider's names for the two results: an SDK failure with its detail, and a score. */
    companion object {
        fun SdkError(code: LivenessFailureReason?, message: String?, detail: String?): LivenessResult =
            SDK(code, detail ?: "", message)

        fun ScoreResult(image: String, score: Double): LivenessResult = Score(image, score)
    }
}
