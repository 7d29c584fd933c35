/*
 * Gson model for a registration reply carrying a challenge, a token and an error list, each null
 * if absent.
 */
package registration

import com.google.gson.annotations.SerializedName
import errors.ErrorItem

data class RegisterIDPResponse(
    @SerializedName("challenge")
    var challenge: String? = null,
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("error_type")
    private var errorType: ArrayList<ErrorItem>? = null

) {
    @JvmName("getChallengeOf")
    fun getChallenge(): String? {
        return challenge
    }

    /**
     * errorType is private, so unlike the other getters this one keeps its plain JVM name.
     */
    fun getErrorType(): ArrayList<ErrorItem>? {
        return errorType
    }

    @JvmName("getTokenOf")
    fun getToken(): String? {
        return token
    }
}
