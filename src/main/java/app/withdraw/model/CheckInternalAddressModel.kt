package app.withdraw.model

import jc.b_2

/**
 * Every field is nullable; isInternal is an Int, not a Boolean.
 */
data class CheckInternalAddressModel(
    @b_2(value = "is_internal")
    val isInternal: Int? = null,
    @b_2(value = "withdraw_fee")
    val wdBTCFee: Double? = null,
    @b_2(value = "wd_min")
    val minWithdraw: Double? = null,
    @b_2(value = "asset")
    val asset: String? = null,
    @b_2(value = "message")
    val message: String? = null,
)
