package app.order.model

import jc.b_2

/**
 * All amounts are nullable strings. totalFee is never checked against the other parts.
 */
data class TransactionFee(
    @b_2("service_fee")
    val serviceFee: String? = null,
    @b_2("tax")
    val tax: String? = null,
    @b_2("cfx_fee")
    val cfxFee: String? = null,
    @b_2("total_fee")
    val totalFee: String? = null
)
