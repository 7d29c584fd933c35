package app.error

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of a response's error_type list: which verification step failed (prefix), the
 * error code (e.g. "general_err_otp") and the message to show for it.
 */
data class ErrorItem(
    @SerializedName("code") val code: String? = null,
    @SerializedName("prefix") val prefix: String? = null,
    @SerializedName("message") val message: String? = null
) : Serializable
