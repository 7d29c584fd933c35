package app.withdraw.model

import jc.b_2

/**
 * Every field may be null; amount and fee are Strings and need parsing before arithmetic.
 */
data class WithdrawCoinConfirmationResponse(
    @b_2("coin")
    var coin: String? = null,
    @b_2("address")
    var address: String? = null,
    @b_2("username")
    var username: String? = null,
    @b_2("memo")
    var memo: String? = null,
    @b_2("network_id")
    var networkId: String? = null,
    @b_2("amount")
    var amount: String? = null,
    @b_2("fee")
    var fee: String? = null
)
