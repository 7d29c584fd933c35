package canary

/**
 * Defaults mean no new login and no message.
 */
data class CanaryIDPResult(
    val isNewLogin: Boolean = false,
    val returnMessage: String? = null
) {
    /** The message first, as the login callbacks pass them. */
    constructor(returnMessage: String?, isNewLogin: Boolean) : this(isNewLogin, returnMessage)
}
