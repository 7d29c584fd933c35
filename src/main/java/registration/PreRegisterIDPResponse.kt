/*
 * Gson model for a pre-registration reply with a temporary token, a token, an error list and an
 * attestation verdict, each null when the JSON omits it.
 */
package registration

import com.google.gson.annotations.SerializedName
import errors.ErrorItem

data class PreRegisterIDPResponse(
    @SerializedName("temporary_token")
    private var temporaryToken: String? = null,
    @SerializedName("token")
    private var token: String? = null,
    @SerializedName("error_type")
    var errorType: ArrayList<ErrorItem>? = null,
    @SerializedName("attestation_verdict")
    val attestationVerdict: String? = null

) {
    /**
     * JvmName avoids a clash with the getter Kotlin generates for this public property; the same
     * holds for getErrorTypeOf.
     */
    @JvmName("getAttestationVerdictOf")
    fun getAttestationVerdict(): String? {
        return attestationVerdict
    }

    @JvmName("getErrorTypeOf")
    fun getErrorType(): ArrayList<ErrorItem>? {
        return errorType
    }

    /**
     * temporaryToken and token are private, so these accessors need no JvmName.
     */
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
