package app.withdraw.model

import jc.b_2

/**
 * Every field is required and non-null; amount is sent as a String.
 */
data class WithdrawCoinDataFieldRequestBody(
    @b_2(value = "coin")
    val coin: String,
    @b_2(value = "address")
    val address: String,
    @b_2(value = "memo")
    val memo: String,
    @b_2(value = "network_id")
    val networkId: String,
    @b_2(value = "amount")
    val amount: String,
    @b_2(value = "username")
    val username : String,
)
