/*
 * Hooks the unlock flow calls when a step ends, is cancelled or is accepted.
 */
package account.unlock

interface UnlockCallback {
    fun onComplete()
    fun onCancelled()
    fun onAccepted()
}
