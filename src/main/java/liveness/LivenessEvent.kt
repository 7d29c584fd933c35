package liveness

sealed class LivenessEvent {
    object Started : LivenessEvent()
    object Failed : LivenessEvent()
    /**
     * Sent only after the result screen launch succeeds.
     */
    object Completed : LivenessEvent()
}
