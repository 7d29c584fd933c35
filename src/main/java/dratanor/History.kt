/*
 * Gson model for one history entry, with every field, including the amount, kept as a nullable
 * string.
 */
package dratanor

import com.google.gson.annotations.SerializedName

data class History(
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("distribute_date")
    val distributeDate: String?,
    @SerializedName("tx")
    val tx: String?,
    @SerializedName("unit")
    val unit: String?
)
