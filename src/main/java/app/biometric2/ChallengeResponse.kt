package app.biometric2

import jc.b_2

/**
 * Both fields have defaults, so an instance can be built with no arguments.
 */
data class ChallengeResponse(
    @b_2("challenge")
    val challenge: String? = null,

    @b_2("is_too_much_attempt")
    val isTooMuchAttempt: Boolean = false
)
