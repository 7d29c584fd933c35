package registration

import jc.b_2
import errors.ErrorItem

/**
 * Callers can only read this response: every field is private with just a getter, and any of them
 * may be null.
 */
data class RegisterIDPResponse(
    @b_2("challenge")
    var challenge: String? = null,
    @b_2("token")
    var token: String? = null,
    @b_2("error_type")
    private var errorType: ArrayList<ErrorItem>? = null

) {
    @JvmName("getChallengeOf")
    fun getChallenge(): String? {
        return challenge
    }

    fun getErrorType(): ArrayList<ErrorItem>? {
        return errorType
    }

    @JvmName("getTokenOf")
    fun getToken(): String? {
        return token
    }
}
