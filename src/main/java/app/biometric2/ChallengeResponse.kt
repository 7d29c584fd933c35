/*
 * Gson model of a challenge reply: nullable challenge text plus a too-many-attempts flag
 * defaulting to false.
 */
package app.biometric2

import com.google.gson.annotations.SerializedName

data class ChallengeResponse(
    @SerializedName("challenge")
    val challenge: String? = null,

    @SerializedName("is_too_much_attempt")
    val isTooMuchAttempt: Boolean = false
)
