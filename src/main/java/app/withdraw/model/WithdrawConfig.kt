package app.withdraw.model

import jc.b_2

/**
 * All fields are optional; integer defaults to false, the rest to null when unset.
 */
data class WithdrawConfig(
    @b_2("minimal_penarikan")
    val minWithdraw: Double? = null,

    @b_2("penarikan_per_hari")
    val limitPerDay: Double? = null,

    @b_2("biaya_withdraw")
    val fee: Double? = null,

    @b_2("is_integer")
    val integer: Boolean? = false,

    @b_2("require_memo")
    val requireMemo: Boolean? = null,

    @b_2("memo_name")
    val memoName: String? = null,

    @b_2("decimal_precision")
    val wdInputPrecision: String? = null,
)
