/*
 * Sealed outcome type whose only shown state is the Idle object.
 */
package liveness

sealed class LivenessOutcome {
    object Idle : LivenessOutcome()
}
