/*
 * Withdraw settings mapped by Gson, whose JSON keys differ from the property names. Every property
 * is nullable, and the decimal precision arrives as a string rather than a number.
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

data class WithdrawConfig(
    @SerializedName("minimal_penarikan")
    val minWithdraw: Double? = null,

    @SerializedName("penarikan_per_hari")
    val limitPerDay: Double? = null,

    @SerializedName("biaya_withdraw")
    val fee: Double? = null,

    @SerializedName("is_integer")
    val integer: Boolean? = false,

    @SerializedName("require_memo")
    val requireMemo: Boolean? = null,

    @SerializedName("memo_name")
    val memoName: String? = null,

    @SerializedName("decimal_precision")
    val wdInputPrecision: String? = null,
)
