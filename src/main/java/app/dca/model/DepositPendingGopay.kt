/*
 * Carries a GoPay transaction id and a request interval for a pending deposit.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DepositPendingGopay(

    @SerializedName("transaction_id")
    var transactionId: String,

    @SerializedName("interval_request_time")
    var intervalRequestTime: Long,
) : Serializable
