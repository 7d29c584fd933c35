/*
 * Gson target whose fields are all nullable with null defaults, so missing keys stay null. The
 * is_internal flag arrives as an Int, not a Boolean.
 */
package app.withdraw.model

import com.google.gson.annotations.SerializedName

data class CheckInternalAddressModel(
    @SerializedName(value = "is_internal")
    val isInternal: Int? = null,
    @SerializedName(value = "withdraw_fee")
    val wdBTCFee: Double? = null,
    @SerializedName(value = "wd_min")
    val minWithdraw: Double? = null,
    @SerializedName(value = "asset")
    val asset: String? = null,
    @SerializedName(value = "message")
    val message: String? = null,
)
