package app.withdraw.model

import jc.b_2

data class WithdrawCoinRequestBody(
    @b_2(value = "withdraw_type")
    val withdrawType: String,
    @b_2(value = "withdraw_data")
    val withdrawData: WithdrawCoinDataFieldRequestBody,
) {
    /**
     * This shorthand always sets withdrawType to "crypto".
     */
    constructor(withdrawData: WithdrawCoinDataFieldRequestBody) : this("crypto", withdrawData)
}
