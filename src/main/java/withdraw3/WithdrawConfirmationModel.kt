/*
 * Serializable summary of a withdrawal to confirm: amount, target account, service and SMS fees,
 * and amount received, all as optional strings from JSON.
 */
package withdraw3

import java.io.Serializable
import json.JsonKey

data class WithdrawConfirmationModel(
    @JsonKey("withdraw_amount") var withdrawAmount: String? = null,
    @JsonKey("withdraw_account") var withdrawAccount: String? = null,
    @JsonKey("service_fee") var serviceFee: String? = null,
    @JsonKey("sms_fee") var smsFee: String? = null,
    @JsonKey("withdraw_amount_received") var withdrawAmountReceived: String? = null
) : Serializable
