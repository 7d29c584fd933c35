/*
 * Reasons a liveness check failed, each reduced to a string code: four fixed codes, plus Custom
 * for any other text.
 */
package app.liveness.model

sealed class LivenessFailureReason {

    abstract val code: String

    object LicenceCheckFailed : LivenessFailureReason() {
        override val code = "ADVANCE-AI-LICENCE-CHECK"
    }

    object UnauthorizedCameraAccess : LivenessFailureReason() {
        override val code = "ADVANCE-AI-UNAUTHORIZED-CAMERA-ACCESS"
    }

    object DetectionFailed : LivenessFailureReason() {
        override val code = "ADVANCE-AI-DETECTION-FAILED"
    }

    object EmptyLivenessId : LivenessFailureReason() {
        override val code = "ADVANCE-AI-EMPTY-LIVENESS-ID"
    }

    /**
     * The code is the value unchanged, so a Custom holding a fixed reason's text is still not
     * equal to that object.
     */
    data class Custom(val value: String) : LivenessFailureReason() {
        override val code: String
            get() = value
    }
}
