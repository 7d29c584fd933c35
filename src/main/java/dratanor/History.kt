package dratanor

import jc.b_2

/**
 * Every field is nullable, and amount stays a string; callers parse and null-check.
 */
data class History(
    @b_2("amount")
    val amount: String?,
    @b_2("distribute_date")
    val distributeDate: String?,
    @b_2("tx")
    val tx: String?,
    @b_2("unit")
    val unit: String?
)
