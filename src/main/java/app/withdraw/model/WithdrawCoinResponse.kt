package app.withdraw.model

import app.errors.ErrorItem
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so any of them may be absent.
 */
data class WithdrawCoinResponse(
    @SerializedName("transaction_id")
    val id: String? = null,

    @SerializedName("is_reset_biometric")
    val isResetBiometric: Boolean = false,

    @SerializedName("error_dialog")
    val errorDialog: ErrorDialog? = null,

    @SerializedName("error_type")
    var errorType: ArrayList<ErrorItem>? = null,
) {
    /** [id] (the JSON transaction_id) under the name the crypto withdraw step 2 reads it by. */
    val transactionId: String? get() = id
}
