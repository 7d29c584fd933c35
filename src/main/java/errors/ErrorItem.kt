package errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of a response's error_type list: the error code (e.g. "general_err_otp",
 * "session_timeout"), the step it came from (prefix), the message to show for it and the input
 * field it is about (e.g. "no").
 */
data class ErrorItem(
    @SerializedName("code") val code: String? = null,
    @SerializedName("prefix") val prefix: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("field") val field: String? = null,
) : Serializable {
    /** The code, as the key of a code-to-message map. */
    fun getKey(): String? = code

    /** The message, as the value of a code-to-message map. */
    fun getValue(): String? = message

    /** The register step's text for this error (sign-up reads it in place of message). */
    @SerializedName("detail") var detail: String? = null

    /** The code, under the name the change-data screens read it by. */
    val errorCode: String? get() = code
}
