/*
 * Gson model holding the error_type list of a password-creation reply.
 */
package registration

import com.google.gson.annotations.SerializedName
import errors.ErrorItem

data class CreatePasswordResponse(
    @SerializedName("error_type")
    var errorType: ArrayList<ErrorItem>? = null

) {
    /**
     * Renamed on the JVM because the public property already generates a getErrorType getter.
     */
    @JvmName("getErrorTypeOf")
    fun getErrorType(): ArrayList<ErrorItem>? {
        return errorType
    }
}
