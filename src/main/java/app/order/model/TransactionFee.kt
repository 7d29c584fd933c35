/*
 * Gson model for an order's fee breakdown.
 */
package app.order.model

import com.google.gson.annotations.SerializedName

/**
 * Fee amounts stay nullable strings that default to null.
 */
data class TransactionFee(
    @SerializedName("service_fee")
    val serviceFee: String? = null,
    @SerializedName("tax")
    val tax: String? = null,
    @SerializedName("cfx_fee")
    val cfxFee: String? = null,
    @SerializedName("total_fee")
    val totalFee: String? = null
)
