package app.withdraw.model

import app.errors.ErrorItem
import jc.b_2

/**
 * Every field has a default, so any of them may be absent.
 */
data class WithdrawCoinResponse(
    @b_2("transaction_id")
    val id: String? = null,

    @b_2("is_reset_biometric")
    val isResetBiometric: Boolean = false,

    @b_2("error_dialog")
    val errorDialog: ErrorDialog? = null,

    @b_2("error_type")
    var errorType: ArrayList<ErrorItem>? = null,
) {
    /** [id] (the JSON transaction_id) under the name the crypto withdraw step 2 reads it by. */
    val transactionId: String? get() = id
}
