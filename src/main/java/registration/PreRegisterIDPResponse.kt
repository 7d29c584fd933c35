package registration

import jc.b_2
import errors.ErrorItem

/**
 * All fields are nullable, so callers must check each one. token is the only field with a setter;
 * the others keep the values they were built with.
 */
data class PreRegisterIDPResponse(
    @b_2("temporary_token")
    private var temporaryToken: String? = null,
    @b_2("token")
    private var token: String? = null,
    @b_2("error_type")
    var errorType: ArrayList<ErrorItem>? = null,
    @b_2("attestation_verdict")
    val attestationVerdict: String? = null

) {
    @JvmName("getAttestationVerdictOf")
    fun getAttestationVerdict(): String? {
        return attestationVerdict
    }

    @JvmName("getErrorTypeOf")
    fun getErrorType(): ArrayList<ErrorItem>? {
        return errorType
    }

    fun getTemporaryToken(): String? {
        return temporaryToken
    }

    fun getToken(): String? {
        return token
    }

    fun setToken(token: String?) {
        this.token = token
    }
}
