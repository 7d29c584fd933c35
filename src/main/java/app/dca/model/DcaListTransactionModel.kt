/*
 * Holds one row of a DCA plan's transaction list, as Gson maps it from JSON.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

/**
 * transactionDate is an Int, and transactionStatus is a String that sits apart from the nested
 * status object. Both can be present, so check which one a screen reads.
 */
data class DcaListTransactionModel(
    @SerializedName("id")
    val id:Int? =null,
    @SerializedName("transaction_date")
    val transactionDate: Int? =null,
    @SerializedName("transaction_status")
    val transactionStatus: String? = null,
    @SerializedName("average_price")
    val averagePrice: String? = null,
    @SerializedName("total_asset")
    val totalAsset : String? =null,
    @SerializedName("notes")
    val notes: String? =null,
    @SerializedName("status")
    val status: DcaTransactionDetailStatus? =null
)
