package account.unlock

/**
 * Only onFailure carries a message, and it is non-null.
 */
interface VerificationListener {
    fun onSuccess()
    fun onFailure(message: String)
    fun onCancel()
}
