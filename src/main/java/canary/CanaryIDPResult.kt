package canary

/**
 * Defaults mean no new login and no message.
 */
data class CanaryIDPResult(
    val isNewLogin: Boolean = false,
    val returnMessage: String? = null
)
