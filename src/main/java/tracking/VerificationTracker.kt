package tracking

/**
 * Where the coin address screen reports the request it sends after a verification: loading,
 * success, or the server's errors by type, to whichever listener is set.
 */
object VerificationTracker {
    fun interface Listener {
        fun onVerificationResult(isLoading: Boolean, isSuccess: Boolean, errors: Map<String?, String?>?)
    }

    /** The listener of the verification in progress; null when none listens. */
    @JvmField
    var listener: Listener? = null
}
