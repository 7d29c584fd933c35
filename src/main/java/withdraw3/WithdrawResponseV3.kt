/*
 * Withdrawal response holding a transaction id and, optionally, a list of error items. toString
 * prints the id as txID.
 */
package withdraw3

import errors.ErrorItem
import json.JsonKey

data class WithdrawResponseV3(
    @JsonKey("transaction_id") val transactionId: String? = null,
    @JsonKey("error_type") val errorType: ArrayList<ErrorItem>? = null
) {
    override fun toString(): String {
        return "WithdrawResponseV3(txID=$transactionId, errorType=$errorType)"
    }
}
