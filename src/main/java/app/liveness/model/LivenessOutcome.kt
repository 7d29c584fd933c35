package app.liveness.model

/**
 * Plain class, so two outcomes are equal only when they are the same instance.
 */
class LivenessOutcome(val message: String, val success: Boolean)
