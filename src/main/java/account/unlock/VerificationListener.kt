package account.unlock

/**
 * Only onFailure carries a message, and it is non-null.
 */
interface VerificationListener {
    fun onSuccess()
    fun onFailure(message: String)
    fun onCancel()

    /** The same listener under the name the home screen's actions implement. */
    interface VerificationCallback : VerificationListener
}
