package app.pws

import com.google.gson.annotations.SerializedName

/**
 * One entry of a realtime (PWS) event list that reports a failure: the event type, such as
 * "internal_server_error" or "conversion_limit_exceed", and the error it carries.
 */
class ErrorResponse(
    @SerializedName("eventType")
    val eventType: String? = null,
    @SerializedName("error")
    val error: ErrorDetail? = null
) {
    /** The carried error; entries without one are not error events. */
    fun a(): ErrorDetail? = error

    class ErrorDetail(
        @SerializedName("message")
        val message: String? = null,
        /** The PWS error code, e.g. "kyc_duplicate_email". */
        @SerializedName("code")
        val code: String? = null
    )
}
