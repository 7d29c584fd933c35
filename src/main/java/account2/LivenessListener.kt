/*
 * Callback contract receiving a liveness check's message response and ID.
 */
package account2

@Suppress("RedundantVisibilityModifier")
interface LivenessListener {
    public fun onLivenessResult(
        messageResponse: String?,
        livenessID: String
    )
}
