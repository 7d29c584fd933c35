package response

import com.google.gson.annotations.SerializedName

/**
 * The outcome of a security request as the security settings screen reads it: the server's
 * message and the errors by input field ("attestation_error" carries the device attestation's
 * verdict).
 */
class BaseResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("errors") val errors: List<FieldError>? = null
) {
    /** One field's error: the field it is about and the text to show. */
    class FieldError(
        @SerializedName("field") val field: String = "",
        @SerializedName("message") val message: String = ""
    )
}
