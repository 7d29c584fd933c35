package app.liveness.model

import android.content.Context
import app.liveness.LivenessSdkResult
import com.google.gson.annotations.SerializedName
import id.co.alrozo.R

data class LivenessErrorModel(
    // error message
    @SerializedName(value = "resultMessage")
    val resultMessage: String,
    // error code
    @SerializedName(value = "resultCode")
    val resultCode: String,
    // error transaction id
    @SerializedName(value = "transactionID")
    val transactionID: String,
    // error event id
    @SerializedName(value = "eventID")
    val eventID: String
) {
    /**
     * The last detection result the SDK reported (LivenessSdkResult). Each null becomes an empty
     * string, so no field is ever null.
     */
    constructor() : this(
        LivenessSdkResult.getErrorMsg() ?: "",
        LivenessSdkResult.getErrorCode() ?: "",
        LivenessSdkResult.getTransactionId() ?: "",
        LivenessSdkResult.getEventId() ?: ""
    )

    fun toDebugString(): String {
        return "message: $resultMessage, code $resultCode, transaction id: $transactionID, event id: $eventID"
    }

    // error string message to be displayed to user
    fun getErrorMessage(context: Context) =
        when {
            // Only these two exact, case-sensitive codes give the no-connection text.
            resultCode == "CHECKING_BAD_NETWORK" || resultCode == "ACTION_TIMEOUT" ->
                context.getString(R.string.no_connection)
            // Checked after the network codes; a blank or whitespace-only code yields an empty
            // message.
            resultCode.isBlank() -> ""
            else -> context.getString(R.string.general_error_generic)
        }
}
